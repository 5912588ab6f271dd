/*
 * A serializable content wrapper; parts has no default, so decoding requires it.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val parts: List<Part>
)
