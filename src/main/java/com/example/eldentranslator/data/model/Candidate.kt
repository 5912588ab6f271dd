/*
 * A serializable candidate whose content may be absent and defaults to null.
 */
package com.example.eldentranslator.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Candidate(
    val content: Content? = null
)
