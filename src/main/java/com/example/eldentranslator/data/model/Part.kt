package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

/**
 * text has no default: decoding fails if a part lacks it.
 */
@Serializable
data class Part(
    val text: String
)
