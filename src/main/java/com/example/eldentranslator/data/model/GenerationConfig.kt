/*
 * Serializable generation setting whose only field defaults the response MIME type to JSON.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerationConfig(
    val responseMimeType: String = "application/json"
)
