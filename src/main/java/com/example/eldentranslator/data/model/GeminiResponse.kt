/*
 * Serializable response whose candidates default to null, so a reply without that field still
 * decodes.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeminiResponse(
    val candidates: List<Candidate>? = null
)
