package com.example.eldentranslator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android throws SuperNotCalledException unless super.onCreate runs; it must precede
        // setContent.
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
            }
        }
    }
}
