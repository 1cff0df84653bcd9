package app.locator

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder

/**
 * The encoders that ServiceLocator.toJson writes values with.
 */
class JsonSettings(
    val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    val defaultEncoder: ObjectEncoder<Any>,
    val ignoreNullValues: Boolean
)
