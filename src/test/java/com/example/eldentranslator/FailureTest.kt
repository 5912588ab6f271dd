/*
 * Checks that each kind of failing Gemini answer ends in the Error state, with the matching
 * message on screen and no result cards, and that blank input sends nothing. MockWebServer replays
 * one queued response for each test.
 */
package com.example.eldentranslator

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.transmute

@RunWith(AndroidJUnit4::class)
class FailureTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val server = MockWebServer()

    init {
        // trimEnd drops the trailing slash, so the path that generate appends does not begin with
        // a double slash.
        System.setProperty("gemini.base.url", server.url("").toString().trimEnd('/'))
    }

    @After
    fun stop() = server.shutdown()

    private fun answer(code: Int, body: String, message: String) {
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        rule.transmute("You are my queen")
        rule.onNodeWithText(message, substring = true).assertIsDisplayed()
        rule.onNodeWithText("Subtle").assertDoesNotExist()
    }

    @Test
    fun errorStatus() = answer(500, "", "Gemini answered 500")

    @Test
    fun noCandidates() = answer(200, "{}", "Gemini gave no answer")

    /**
     * This text decodes as JSON but lacks the other keys, so decoding EldenResult fails with a
     * message that names a missing field such as eldritch.
     */
    @Test
    fun textMissingAKey() =
        answer(200, """{"candidates":[{"content":{"parts":[{"text":"{\"subtle\":\"Thou\"}"}]}}]}""", "eldritch")

    @Test
    fun blankInputSendsNothing() {
        rule.transmute("   ")
        assertEquals(0, server.requestCount)
        rule.onNodeWithText("The spell faltered", substring = true).assertDoesNotExist()
    }
}
