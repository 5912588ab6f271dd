/*
 * Stores one EldenResult as JSON under the key last_result and reads it back, so MainViewModel can
 * begin from the previous session's result.
 */
package com.example.eldentranslator.data.repository

import android.content.Context
import com.example.eldentranslator.data.model.EldenResult
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Keeps the last successful result as JSON in SharedPreferences. */
class UserPreferencesRepository(context: Context) {
    private val prefs = context.getSharedPreferences("elden", Context.MODE_PRIVATE)

    /**
     * Gives null when nothing has been saved; a stored string that does not decode as EldenResult
     * makes this throw instead.
     */
    fun loadLastResult(): EldenResult? =
        prefs.getString("last_result", null)?.let { Json.decodeFromString<EldenResult>(it) }

    fun saveLastResult(result: EldenResult) {
        prefs.edit().putString("last_result", Json.encodeToString(result)).apply()
    }
}
