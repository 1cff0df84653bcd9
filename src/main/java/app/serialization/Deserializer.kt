/*
 * Parses an OkHttp response body as JSON into the requested class with Gson, and throws
 * IllegalStateException when the body is missing or parses to null.
 */
package app.serialization

import com.google.gson.Gson
import okhttp3.Response
import kotlin.reflect.KClass

/**
 * Reads a JSON response body into the given type.
 */
class Deserializer(private val gson: Gson) {

    fun <T : Any> deserialize(response: Response, type: KClass<T>): T {
        val body = response.body ?: throw IllegalStateException("Empty response body")
        return body.charStream().use { gson.fromJson(it, type.java) }
            ?: throw IllegalStateException("Empty response body")
    }
}
