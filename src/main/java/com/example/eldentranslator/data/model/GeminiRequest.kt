/*
 * Serializable request body pairing the content list with a generation config, which defaults when
 * omitted.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeminiRequest(
    val contents: List<Content>,
    val generationConfig: GenerationConfig = GenerationConfig()
)
