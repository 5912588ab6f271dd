/*
 * The four screen states MainViewModel publishes; only Success carries a result and only Error
 * carries a message.
 */
package com.example.eldentranslator.ui

import com.example.eldentranslator.data.model.EldenResult

sealed interface UiState {
    data object Idle : UiState
    data object Loading : UiState
    data class Success(val result: EldenResult) : UiState
    data class Error(val message: String) : UiState
}
