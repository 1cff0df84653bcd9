/*
 * Groups small helpers. One class answers three callback interfaces: it acts on listener events
 * only when kind is 7, hands component creation to TransportRegistrar, and computes the sRGB
 * encoding curve. Static helpers concatenate strings and log warnings.
 */
package app.support

import android.util.Log
import app.color.DoubleTransform
import app.components.ComponentLookup
import app.components.ResultListener
import app.playback.ListenerGroup
import app.playback.PlaybackEventListener
import app.reporting.ReportingContext
import com.google.android.exoplayer2.r_2
import com.google.firebase.datatransport.TransportRegistrar
import com.jallalor.core.ioc.IoC
import kotlin.jvm.internal.E_2

class AppHelper(val kind: Int) : DoubleTransform, ListenerGroup.Event<r_2.b_2>, ResultListener {

    // The event details are accepted but not kept.
    constructor(
        eventInfo: PlaybackEventListener.EventInfo,
        name: String?,
        startMs: Long,
        durationMs: Long
    ) : this(8)

    companion object {
        // Concatenation turns a null class into the text null.
        @JvmStatic
        fun describeClass(clazz: Class<*>?, prefix: String): String = prefix + clazz

        @JvmStatic
        fun describeContext(prefix: String, context: ReportingContext?): String = prefix + context

        // Null arguments appear as the text null; for example, concat("a", null, "b", null) gives
        // "anullbnull".
        @JvmStatic
        fun concat(first: String?, second: String?, third: String?, fourth: String?): String =
            first + second + third + fourth

        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: String?): String =
            builder.append(flag).append(suffix).toString()

        // Builds the IoC container key for the given class.
        @JvmStatic
        fun iocKey(factory: E_2, clazz: Class<*>, companion: IoC.a_2): String =
            IoC.a_2.a(factory.b(clazz))

        // capacity only sizes the builder. The logged text is message followed by value, so "retry
        // " and 3 give "retry 3".
        @JvmStatic
        fun logWarning(message: String?, tag: String?, capacity: Int, value: Int) {
            Log.w(tag, StringBuilder(capacity).append(message).append(value).toString())
        }
    }

    /**
     * Only kind 7 calls q(); the secondary constructor sets kind 8, so invoke does nothing for
     * objects built that way.
     */
    override fun invoke(listener: r_2.b_2) {
        when (kind) {
            7 -> listener.q()
            else -> {
                // other kinds notify nothing
            }
        }
    }

    override fun create(container: ComponentLookup): Any = TransportRegistrar.c(container)

    // sRGB encoding transfer function, sign preserved.
    override fun encodeSrgbGamma(v: Double): Double {
        // v = -0.5 gives magnitude 0.5, which is above the threshold: 0.5^0.41667 ≈ 0.7492, minus
        // 0.0521 ≈ 0.6971, divided by 0.9479 ≈ 0.7354, and copySign gives -0.7354. v = 0.001 takes
        // the linear branch: 0.001 / 0.0774 ≈ 0.0129.
        var magnitude = if (v < 0.0) -v else v
        val divisor: Double
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(magnitude / divisor, v)
    }
}
