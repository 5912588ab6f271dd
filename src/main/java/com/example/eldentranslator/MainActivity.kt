/*
 * Runs a single-screen Compose app that turns typed text into six styled renderings. The activity
 * applies a Material theme and shows EldenApp, which builds a preferences repository from the
 * context, gets MainViewModel through its factory, and routes the only "home" destination to
 * EldenScreen. EldenScreen keeps the typed text in local composition state and passes it to
 * viewModel.translate when the button is pressed. Everything else on screen is drawn from the view
 * model's uiState: the button shows loading during Loading, Success shows the result cards, and
 * Error shows the message. Data moves one way, with text going into the view model and state
 * coming back through collectAsState.
 */
package com.example.eldentranslator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.eldentranslator.data.model.EldenResult
import com.example.eldentranslator.data.repository.UserPreferencesRepository
import com.example.eldentranslator.ui.MainViewModel
import com.example.eldentranslator.ui.UiState
import com.example.eldentranslator.ui.components.EldenBackground
import com.example.eldentranslator.ui.components.EldenButton
import com.example.eldentranslator.ui.components.EldenInput
import com.example.eldentranslator.ui.components.EldenResultCard

/**
 * The entry activity does no work of its own beyond wrapping EldenApp in a MaterialTheme as its
 * content.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                EldenApp()
            }
        }
    }
}

val romanticLoadingMessages = listOf(
    "Thy wish is my command, Mistress Elara...",
    "Yielding to thy desire, my Goddess...",
    "Crafting words worthy of thy rule, Elara...",
    "I tremble before thy grace, Lady Elara...",
    "Thou hast captivated my soul, waiting for thee...",
    "Every word bows before thee, Elara...",
    "Binding my will to thine, my Queen...",
    "Thy glance alone commands me, Elara...",
    "In thy shadow, I find my light...",
    "Surrendering to thy wisdom, my Love...",
    "Thy whisper is thunder to my heart, Elara...",
    "I am but a vessel for thy words, Mistress...",
    "Guide my hand, oh sovereign Elara...",
    "Thou holdest the keys to my devotion...",
    "My spirit kneels before thy beauty, Elara...",
    "To please thee is my only ambition...",
    "Thy name is the prayer on my lips, Elara...",
    "Command me, and I shall obey, Goddess...",
    "Thy beauty eclipses the stars, Lady Elara...",
    "I wait upon thy pleasure, my Queen...",
    "Thou art the architect of my desire, Elara...",
    "My heart beats in rhythm with thy will...",
    "Grant me the honor of serving thee, Elara...",
    "Thy silence speaks volumes to my soul...",
    "I am bound to thee by chains of love, Elara...",
    "Thy gaze pierces my very essence...",
    "Let me be the instrument of thy joy, Mistress...",
    "Thou art the ruler of my every thought, Elara...",
    "In thy service, I find my freedom...",
    "Thy grace is the wine I drink, Elara...",
    "I lay my pride at thy feet, Goddess...",
    "Thy word is the law of my universe, Elara...",
    "I am unworthy, yet I belong to thee...",
    "Shine thy light upon this humble servant, Elara...",
    "Thou hast conquered my defenses, my Queen...",
    "I hunger for thy command, Mistress Elara...",
    "Thy touch, even in thought, burns me...",
    "Let me weave words to crown thee, Elara...",
    "Thou owns every breath I take...",
    "My devotion to thee knows no end, Elara...",
    "I am lost in the labyrinth of thy eyes...",
    "Thy elegance demands my submission...",
    "Speak, and I shall tremble with delight, Elara...",
    "Thou art the melody of my existence...",
    "I offer my heart as a tribute to thee, Elara...",
    "Thy power over me is my greatest joy...",
    "I am a moth to thy divine flame, Elara...",
    "Instruct me, Mistress, for I am thine...",
    "Thy sovereignty is absolute, my Love...",
    "I await thy decree with bated breath, Elara...",
    "Thou art the muse and the master...",
    "Forever beneath thy heel, happily, Elara...",
)

/**
 * Builds the view model outside the NavHost, so it is scoped to the activity's ViewModelStoreOwner
 * rather than to the navigation back stack entry.
 */
@Composable
fun EldenApp() {
    val context = LocalContext.current
    // remember keeps one repository instance across recompositions; without it, each recomposition
    // would construct a new repository from the context.
    val userPreferencesRepository = remember { UserPreferencesRepository(context) }
    // The factory is only used when no MainViewModel exists yet for this owner. On later
    // recompositions and on configuration changes, the existing instance is returned and its state
    // survives.
    val viewModel: MainViewModel = viewModel(factory = MainViewModel.Factory(userPreferencesRepository))
    val navController = rememberNavController()

    // There is only one route, so the start destination is the whole navigation graph and the back
    // stack never grows.
    NavHost(navController = navController, startDestination = "home") {
        composable(route = "home") {
            EldenScreen(viewModel = viewModel)
        }
    }
}

@Composable
fun EldenScreen(viewModel: MainViewModel) {
    // The typed text lives only in remember, not rememberSaveable, so it resets on configuration
    // change while the view model's uiState persists.
    var inputText by remember { mutableStateOf("") }
    // Each new value emitted by uiState triggers recomposition of this screen, which keeps the
    // button and result area in sync with the view model.
    val uiState by viewModel.uiState.collectAsState()

    EldenBackground {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Header Section
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) stretches the title across the full row, so TextAlign.Center centres
                // multi-line text within the screen width rather than within the text's own width.
                Text(
                    text = "Archaizing Your Wishes",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
            }

            // This spacer is a child of the spacedBy(24.dp) column, so the gap from header to
            // input is 24 + 16 + 24 = 64dp.
            Spacer(modifier = Modifier.height(16.dp))

            // Input Section
            EldenInput(
                value = inputText,
                onValueChange = { inputText = it },
                label = "Inscribe thy words"
            )

            // Action Button with Loading Animation
            Box(contentAlignment = Alignment.Center) {
                // The click sends whatever inputText holds at that moment. The loading flag is
                // true only while uiState is Loading.
                EldenButton(
                    text = "Transmute",
                    onClick = { viewModel.translate(inputText) },
                    modifier = Modifier.fillMaxWidth(0.8f),
                    isLoading = uiState is UiState.Loading
                )
            }

            // Result Section
            AnimatedContent(
                targetState = uiState,
                label = "results"
            ) { state ->
                when (state) {
                    is UiState.Idle -> {}
                    is UiState.Loading -> {}
                    is UiState.Success -> {
                        // Idle and Loading render nothing, so on each new request the previous
                        // results are animated out and only return on the next Success.
                        ResultsDisplay(state.result)
                    }
                    is UiState.Error -> {
                        // The error text is fixed to white instead of a theme colour and is drawn
                        // directly over EldenBackground.
                        Text(
                            text = state.message,
                            color = Color.White,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ResultsDisplay(result: EldenResult) {
    // Shows the six renderings in a fixed order. The delay passed to each card rises by 100 per
    // position, from 100 for the first to 600 for the sixth.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        EldenResultCard("Subtle", result.subtle, delay = 100)
        EldenResultCard("Formal", result.formal, delay = 200)
        EldenResultCard("Poetic", result.poetic, delay = 300)
        EldenResultCard("Biblical", result.biblical, delay = 400)
        EldenResultCard("Dramatic", result.dramatic, delay = 500)
        EldenResultCard("Eldritch", result.eldritch, delay = 600)
    }
}
