/*
 * Wraps one firebase JSON DataEncoder, configured once at construction with per-class object and
 * value encoders, a fallback for any other class and the null handling flag. Each write goes to
 * the same writer, back to back, with no separator between values.
 */
package app.locator

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer

/**
 * Writes values as JSON to the writer with the given encoders (the JSON data encoder of
 * firebase-encoders-json).
 */
@Suppress("UNCHECKED_CAST")
class JsonValueWriter(
    val writer: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    defaultEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean
) {
    private val encoder = JsonDataEncoderBuilder().apply {
        objectEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any>, encoder as ObjectEncoder<Any>) }
        valueEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any>, encoder as ValueEncoder<Any>) }
        registerFallbackEncoder(defaultEncoder)
        ignoreNullValues(ignoreNullValues)
    }.build()

    fun write(value: Any?) {
        // Null is written as the literal null directly, since the elvis returns before encode is
        // reached.
        encoder.encode(value ?: return writer.write("null"), writer)
    }

    /**
     * The data encoder closes each value it writes, so there is nothing left open here.
     */
    fun finish() {
    }
}
