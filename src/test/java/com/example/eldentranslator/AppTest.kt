/*
 * End-to-end UI tests that run MainActivity against the local GeminiStub server, so the answers
 * are predictable. They check the home screen's texts, the six rendered cards after a transmute,
 * and that a new MainViewModel starts from the result that was just saved.
 */
package com.example.eldentranslator

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.eldentranslator.data.repository.UserPreferencesRepository
import com.example.eldentranslator.ui.MainViewModel
import com.example.eldentranslator.ui.UiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.GeminiStub
import stubs.transmute

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val server = GeminiStub.start()

    init {
        // Set in init, before any test sends a request, because generate reads the property on
        // every call; the server binds any free port, so the URL is built from the port it
        // received.
        System.setProperty("gemini.base.url", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun opensOnHomeScreen() {
        for (text in listOf("Archaizing Your Wishes", "Inscribe thy words", "Transmute")) {
            rule.onNodeWithText(text).assertIsDisplayed()
        }
    }

    @Test
    fun transmuteShowsSixRenderingsOfTheWords() {
        rule.transmute("You are my queen")
        for (title in listOf("Subtle", "Formal", "Poetic", "Biblical", "Dramatic", "Eldritch")) {
            rule.onNodeWithText(title).assertExists()
        }
        // The server turns "You are my queen" into "Thou art my queen" in all six styles, so
        // exactly six nodes contain it.
        rule.onAllNodesWithText("Thou art my queen", substring = true).assertCountEquals(6)
    }

    @Test
    fun nextStartBeginsWithTheLastResult() {
        rule.transmute("You are my queen")
        val shown = ViewModelProvider(rule.activity)[MainViewModel::class.java].uiState.value
        // A second ViewModel built through Factory reads the saved preferences again, as the next
        // app start would.
        val next = MainViewModel.Factory(UserPreferencesRepository(rule.activity)).create(MainViewModel::class.java)
        assertTrue(shown is UiState.Success)
        assertEquals(shown, next.uiState.value)
    }
}
