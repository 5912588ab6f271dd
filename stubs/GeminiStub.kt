// Stand-in for Gemini's generateContent REST call, which can't be reached here: a plain local HTTP
// server that rewrites the user's words in six archaic styles by simple word rules.
package stubs

import com.example.eldentranslator.data.model.Candidate
import com.example.eldentranslator.data.model.Content
import com.example.eldentranslator.data.model.EldenResult
import com.example.eldentranslator.data.model.GeminiRequest
import com.example.eldentranslator.data.model.GeminiResponse
import com.example.eldentranslator.data.model.Part
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object GeminiStub {
    private val archaic = mapOf(
        "you" to "thou", "your" to "thy", "yours" to "thine", "yourself" to "thyself",
        "are" to "art", "has" to "hath", "does" to "doth"
    )

    fun start(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1beta/models/") { exchange ->
            val reply = runCatching {
                // The key query parameter and the model name are ignored, unlike Gemini, which
                // rejects a request without a valid API key; failures here get a flat error string
                // rather than Gemini's error object with code and message.
                require(exchange.requestMethod == "POST" && exchange.requestURI.path.endsWith(":generateContent"))
                val request = Json.decodeFromString<GeminiRequest>(exchange.requestBody.readBytes().decodeToString())
                val words = request.contents[0].parts[0].text.substringAfter("\nWords: ")
                Json.encodeToString(GeminiResponse(listOf(Candidate(Content(listOf(Part(Json.encodeToString(render(words)))))))))
            }
            val body = (reply.getOrNull() ?: "{\"error\":\"bad request\"}").toByteArray()
            exchange.sendResponseHeaders(if (reply.isSuccess) 200 else 400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    fun render(words: String): EldenResult {
        val text = Regex("[A-Za-z]+").replace(words.trim()) { match ->
            val old = archaic[match.value.lowercase()] ?: return@replace match.value
            if (match.value[0].isUpperCase()) old.replaceFirstChar { it.uppercase() } else old
        }
        return EldenResult(
            subtle = text,
            formal = "Pray, hear me: $text.",
            poetic = "As the moon doth yearn: $text.",
            biblical = "And it was spoken: $text.",
            dramatic = "Hark! $text!",
            eldritch = "From beyond the veil: $text..."
        )
    }
}
