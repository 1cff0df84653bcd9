/*
 * The type field steers f, while h, c and d behave the same for every type. h maps a number
 * through a two-piece curve that keeps its sign. c rebuilds a VideoColorInfo from a Bundle.
 * logMessage joins a class description and text before passing the result to l2_2.q.
 */
package app.components

import android.os.Bundle
import com.google.android.gms.internal.measurement.l2_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.E_2

class ComponentRegistrar : com.google.android.exoplayer2.d_2.a_2, f0.i_2, h8.d_2, c6.k.a_2 {

    /**
     * Set by the first constructor, or fixed to 4 by the second; only f reads it.
     */
    @JvmField
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    constructor(eventTime: p5.b_2.a_2?, name: String?, first: Long, second: Long) {
        type = 4
    }

    override fun h(value: Double): Double {
        val alpha = if (value < 0.0) -value else value

        // A power curve applies at 0.04045 and above, a straight line below it, and both give
        // about 0.00313 at 0.04045. Example: -0.5 uses alpha 0.5, pow(0.5261, 2.4) is about 0.214,
        // and copySign returns -0.214.
        val r = if (alpha >= 0.04045) {
            Math.pow(0.9478672985781991 * alpha + 0.05213270142180095, 2.4)
        } else {
            alpha * 0.07739938080495357
        }

        return Math.copySign(r, value)
    }

    /**
     * Only casts listener, so a listener of another type throws ClassCastException.
     */
    override fun d(listener: com.google.android.exoplayer2.r_2.b_2) {
        (listener as p5.b_2).javaClass
    }

    override fun c(bundle: Bundle): com.google.android.exoplayer2.d_2 {
        // The keys are the base-36 strings of 0 to 3, that is "0" to "3". Absent ints read as -1,
        // and an absent byte array reads as null.
        return VideoColorInfo(
                bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1),
                bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)))
    }

    companion object {
        @JvmStatic
        fun logMessage(e_: E_2, c: Class<*>, builder: StringBuilder, s: String) {
            // builder is appended to, not reset, so callers pass a fresh StringBuilder.
            builder.append(e_.b(c))
            builder.append(s)
            l2_2.q(builder.toString())
        }
    }

    override fun f(q: h8.q_2): Any? {
        return when (type) {
            // Type 2 returns the shared scheduled executor; every other type, including 4, defers
            // to TransportRegistrar.b.
            2 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            else -> TransportRegistrar.b(q)
        }
    }
}
