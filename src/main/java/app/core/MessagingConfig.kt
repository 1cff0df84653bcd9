/*
 * Implements many small interfaces in one class whose only state is windowKind. The companion
 * turns window-size names into numbers and prepares objects; apply either passes its input through
 * or writes it out as bytes, and the remaining overrides return values that do not depend on
 * windowKind.
 */
package app.core

import android.content.Context

import androidx.datastore.preferences.protobuf.r_2

import com.urbanairship.Airship
import com.urbanairship.json.JsonException

import h8.q_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale

class MessagingConfig (
    val windowKind: Int,
) :
    V7.f_2,
    Ld.H_2,
    e9.f_2.a_2,
    a5.g_2,
    com.google.gson.internal.g_2,
    f0.i_2,
    h8.d_2,
    c6.k.a_2 {

    /**
     * The event and index are dropped; such instances always get windowKind 10.
     */
    constructor(event: p5.b_2.a_2, index: Int) : this(10)

    companion object {
        // Window sizes are numbered 1 (small), 2 (medium) and 3 (large).
        @JvmStatic
        fun parseWindowSize(str: String): Int {
            r_2.b(3).forEach { windowSize ->
                val string = when (windowSize) {
                    1 -> "small"
                    2 -> "medium"
                    3 -> "large"
                    else -> throw NullPointerException()
                }

                // Only the input is lowercased with Locale.ROOT, so "Large" and "LARGE" both match
                // "large" on any device locale.
                if (string == str.lowercase(Locale.ROOT)) {
                    return windowSize
                }
            }

            // Reached when no name matched, e.g. "huge" or an empty string.
            throw JsonException("Unknown WindowSize value: $str")
        }

        @JvmStatic
        fun prepare(source: S6.L0_2): S6.m2_2 {
            val result = source.s()
            result.n()
            result.s()
            return result
        }
    }

    override fun apply(t: Any?): Any? {
        // windowKind 0 passes t through; any other value, including 10 from the secondary
        // constructor, treats t as Q8.b_2 and returns bytes.
        when (this.windowKind) {
            0 -> {
                return t as Payload?
            }
            else -> {
                t as Q8.b_2
                return ByteArrayOutputStream().also { outputStream ->
                    try {
                        com.google.firebase.messaging.w_2.a.a(t, outputStream)
                    } catch (e: IOException) {
                        // Encoding errors are ignored; whatever was written is returned.
                    }
                }.toByteArray()
            }
        }
    }

    override fun b(context: Context): String {
        // Yields the minimum SDK as decimal text, e.g. "21", or an empty string when
        // applicationInfo is null.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    override fun d(listener: com.google.android.exoplayer2.r_2.b_2) {
        listener as p5.b_2
    }

    override fun f(container: q_2?): Any {
        return i8.t_2.INSTANCE
    }

    override fun get(): Any {
        return ue.m_2(Airship.e())
    }

    override fun h(d: Double): Double {
        return f0.e_2.d(f0.e_2.d, d)
    }

    /**
     * A new insertion-ordered set is created on every call.
     */
    override fun i(): Any {
        return LinkedHashSet<Any?>()
    }

}
