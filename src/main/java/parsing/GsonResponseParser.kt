/*
 * Deserialises a JSON string into a string-keyed map with Gson. Any runtime parse failure, such as
 * a JSON array or malformed text, becomes null.
 */
package parsing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Parses a JSON object answer; text that is no JSON object gives null.
 */
class GsonResponseParser(private val gson: Gson) {

    fun parseObject(json: String): Map<String, Any?>? = try {
        gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
    } catch (e: RuntimeException) {
        null
    }
}
