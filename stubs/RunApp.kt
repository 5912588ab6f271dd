// The start: runs MainActivity under Robolectric against the Gemini stand-in, types -Dwords, taps
// Transmute, prints every text on the screen and saves target/screen.png.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.eldentranslator.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Types [words], taps Transmute and waits for the answer. */
fun AndroidComposeTestRule<*, *>.transmute(words: String) {
    onNode(hasSetTextAction()).performTextInput(words)
    onNodeWithText("Transmute").performClick()
    waitUntil(15_000) { onAllNodes(hasText("Transmute")).fetchSemanticsNodes().isNotEmpty() }
    mainClock.advanceTimeBy(2_000)
}

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
class RunApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        if (System.getProperty("gemini.base.url") == null) {
            System.setProperty("gemini.base.url", "http://127.0.0.1:${GeminiStub.start().address.port}")
        }
        System.getProperty("words")?.let { rule.transmute(it) }
        for (node in rule.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { println(it) }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it) }
        }
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
