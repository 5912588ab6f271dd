/*
 * Turns the user's words into six archaic renderings by asking Gemini, and publishes the outcome
 * as a UiState flow for the screen. translate sets Loading, runs generate on the IO dispatcher,
 * saves a successful result and then publishes Success or Error. The flow starts from the saved
 * result, so a new start shows the last answer again. Factory exists because the ViewModel needs
 * the repository as a constructor argument.
 */
package com.example.eldentranslator.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.example.eldentranslator.BuildConfig
import com.example.eldentranslator.data.model.Content
import com.example.eldentranslator.data.model.EldenResult
import com.example.eldentranslator.data.model.GeminiRequest
import com.example.eldentranslator.data.model.GeminiResponse
import com.example.eldentranslator.data.model.Part
import com.example.eldentranslator.data.repository.UserPreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class MainViewModel(private val repository: UserPreferencesRepository) : ViewModel() {
    /**
     * Preferences are read once, at construction; with nothing saved the state starts as Idle.
     */
    private val _uiState = MutableStateFlow(repository.loadLastResult()?.let { UiState.Success(it) } ?: UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState

    fun translate(text: String) {
        // Blank input, such as spaces only, sends no request and leaves the state as it was.
        if (text.isBlank()) return
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            // Any exception from the call, the parsing or the saving becomes Error with its
            // message, and the result is saved only after generate has returned.
            _uiState.value = try {
                val result = withContext(Dispatchers.IO) { generate(text) }
                repository.saveLastResult(result)
                UiState.Success(result)
            } catch (e: Exception) {
                UiState.Error("The spell faltered: ${e.message}")
            }
        }
    }

    // Gemini's generateContent call; the system property gemini.base.url points it elsewhere.
    private fun generate(text: String): EldenResult {
        val prompt = "Render the words in six archaic styles as a JSON object with exactly the keys " +
            "subtle, formal, poetic, biblical, dramatic, eldritch.\nWords: $text"
        val base = System.getProperty("gemini.base.url", "https://generativelanguage.googleapis.com")
        val request = Request.Builder()
            .url("$base/v1beta/models/gemini-2.0-flash:generateContent?key=${BuildConfig.GEMINI_API_KEY}")
            .post(json.encodeToString(GeminiRequest(listOf(Content(listOf(Part(prompt)))))).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("Gemini answered ${response.code}")
            val answer = json.decodeFromString<GeminiResponse>(response.body!!.string())
            // Only the first part of the first candidate is used; a null field or an empty list
            // leads to this error, which translate turns into Error.
            val part = answer.candidates?.firstOrNull()?.content?.parts?.firstOrNull() ?: error("Gemini gave no answer")
            // The part's text must itself be the JSON of EldenResult; a missing key such as
            // eldritch makes decoding throw, because ignoreUnknownKeys only tolerates extra keys.
            return json.decodeFromString(part.text)
        }
    }

    class Factory(private val repository: UserPreferencesRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(repository) as T
    }

    private companion object {
        /**
         * encodeDefaults writes default-valued fields into the request body, and ignoreUnknownKeys
         * lets responses carry fields that the models do not declare.
         */
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
        val client = OkHttpClient()
    }
}
