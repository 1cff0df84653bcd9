/*
 * Presents one wrapped target through eight callback interfaces: decoder scoring, RxJava consume
 * and map, window insets, Gson instance creation, future completion, a double-to-double curve and
 * ExoPlayer analytics dispatch. Each override casts target to the one type it needs. Whoever
 * builds an adapter must pair the target with the interface it is handed to, or the callback fails
 * with a ClassCastException when it runs. kind steers only apply and accept, and the collector
 * constructor also records the player that analytics dispatch passes to listeners.
 */
package app.adapters

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector as AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import colorspace.DoubleOperator
import colorspace.TransferParameters
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import deferred.CompletionForwarder
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import kotlin.jvm.functions.Function1 as ValueHandler
import kotlin.jvm.functions.Function1 as ResultInvoker
import kotlin.jvm.functions.Function1 as ValueInvoker
import kotlinx.coroutines.Job
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as Mapper
import results.MappedResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

/**
 * Adapter for several callback interfaces; [kind] selects the behaviour and [target] is the wrapped object.
 */
class CallbackAdapter : MediaCodecUtil.ScoreProvider<Any?>, Consumer<Any?>, OnApplyWindowInsetsListener, Mapper<Any, Any?>,
    ObjectConstructor<Any>, FutureAdapter.Resolver<Any>, DoubleOperator, ListenerSet.IterationFinishedEvent<AnalyticsListener> {

    /**
     * Checked only by apply and accept; every other override ignores it and relies on the runtime
     * type of target.
     */
    val kind: Int
    val target: Any?
    private var player: com.google.android.exoplayer2.Player? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The source argument is kept as the player passed to listeners; this form always uses kind 9
     * with the collector as target.
     */
    constructor(collector: AnalyticsCollector?, source: com.google.android.exoplayer2.Player?) {
        this.kind = 9
        this.target = collector
        this.player = source
    }

    /**
     * Completes the future through a handler registered on the target Job; the returned string is
     * the label CallbackToFutureAdapter uses when describing the future.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any>): Any {
        val job = target as Job
        job.invokeOnCompletion(CompletionForwarder(completer, job))
        return "Deferred.asListenableFuture"
    }

    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as ValueInvoker<Any?, Any?>).invoke(value)
            else -> (target as ValueHandler<Any?, Any?>).invoke(value)
        }
    }

    override fun apply(value: Any): Any? = when (kind) {
        1 -> (target as ValueInvoker<Any, Any?>).invoke(value) as Int?
        8 -> (target as ValueHandler<Any, Any?>).invoke(value) as List<*>?
        else -> (target as ResultInvoker<Any, Any?>).invoke(value) as MappedResult?
    }

    /**
     * Scores a decoder for the format held in target: 1 when it supports the format, 0 when it
     * does not, and -1 when the support query throws DecoderQueryException.
     */
    override fun getScore(candidate: Any?): Int {
        val format = target as com.google.android.exoplayer2.Format
        val decoderInfo = candidate as com.google.android.exoplayer2.mediacodec.MediaCodecInfo
        return try {
            if (decoderInfo.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    /**
     * Pairs each flag raised in this iteration with the collector's recorded event time and
     * delivers them all in one onEvents call. Every flag needs an entry in eventTimes or the
     * non-null assertion throws. player is set only by the collector constructor, so an adapter
     * made with the other constructor throws here.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        val analyticsListener = listener as AnalyticsListener
        val eventTimes = (target as AnalyticsCollector).eventTimes
        val flagBits = flags
        val array = SparseArray<AnalyticsListener.EventTime>(flagBits.size())
        for (i in 0 until flagBits.size()) {
            val flag = flags.get(i)
            val eventTime = eventTimes.get(flag)!!
            array.append(flag, eventTime)
        }
        analyticsListener.onEvents(player!!, AnalyticsListener.Events(flags, array))
    }

    /**
     * Piecewise curve over the target's parameters: inputs below threshold × linearSlope are
     * divided by the slope, and larger ones take the power branch. With threshold 0.5 and slope 2,
     * x = 0.4 is under 1.0 and gives 0.2.
     */
    override fun invoke(x: Double): Double {
        val params = target as TransferParameters
        val threshold = params.threshold
        val slope = params.linearSlope
        if (x >= threshold * slope) {
            return (Math.pow(x, 1.0 / params.gamma) - params.offset) / params.scale
        }
        return x / slope
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<Color>, taking the element class from the
     * first type argument. A raw EnumSet or a non-class argument such as a wildcard raises
     * JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The enum class is only known at runtime, so the class is cast without a concrete type argument
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Gives each child of the target view group its own copy of the insets, then returns the
     * incoming insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val group: ViewGroup = target as com.urbanairship.iam.view.a_2
        val childCount = group.childCount
        for (i in 0 until childCount) {
            ViewCompat.dispatchApplyWindowInsets(group.getChildAt(i), WindowInsetsCompat(insets))
        }
        return insets
    }
}
