/*
 * Six serializable styled renderings of one input, all required, since no field has a default.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EldenResult(
    val subtle: String,
    val formal: String,
    val poetic: String,
    val biblical: String,
    val dramatic: String,
    val eldritch: String
)
