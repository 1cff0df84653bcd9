/*
 * Keeps one mutable value and forwards the five-argument callback a to it.
 */
package util.ref

import L.s_2

import S6.l0_2
import S6.m3_2

import java.io.IOException

/** Holds a single value and forwards network callbacks to it. */
class CallbackWrapper(var value: Any?) : l0_2 {
    constructor() : this(null)

    constructor(text: String) : this(text as Any?)

    override fun a(
        family: String,
        code: Int,
        ioe: IOException,
        data: ByteArray,
        headers: Map<*, *>?,
    ) {
        (value as m3_2).y(family, code, ioe, data, headers)
    }

    fun checkNotNull() {
        // The cast throws when value is null or not an s_2, and that check is this method's only
        // effect.
        val receiver = value as s_2
        receiver.javaClass
    }
}
