/*
 * Compose building blocks that give the screens one gold-on-dark look. They hold no state except
 * small remembered values, so callers own the text, the clicks and the loading flag. Each card
 * appears only after its own delay, so callers can stagger several cards by passing growing
 * delays.
 */
package com.example.eldentranslator.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.eldentranslator.romanticLoadingMessages

private val Gold = Color(0xFFD4B86A)

@Composable
fun EldenBackground(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0xFF15120E))) { content() }
}

@Composable
fun EldenInput(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedLabelColor = Gold,
            unfocusedLabelColor = Gold,
            focusedBorderColor = Gold
        )
    )
}

@Composable
fun EldenButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isLoading: Boolean = false) {
    // The message is picked again only when isLoading changes, so it stays fixed for one whole
    // load instead of changing on every recomposition; a new one is also picked when loading ends,
    // but it is not shown then.
    val loadingMessage = remember(isLoading) { romanticLoadingMessages.random() }
    Button(onClick = onClick, modifier = modifier) {
        Text(if (isLoading) loadingMessage else text)
    }
}

@Composable
fun EldenResultCard(title: String, text: String, delay: Long) {
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once when the card enters composition; a later change to the delay
    // argument has no effect.
    LaunchedEffect(Unit) {
        // The delay is in milliseconds; zero or a negative value shows the card without waiting.
        kotlinx.coroutines.delay(delay)
        visible = true
    }
    AnimatedVisibility(visible) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(text)
            }
        }
    }
}
