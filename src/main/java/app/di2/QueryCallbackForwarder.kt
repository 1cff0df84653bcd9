/*
 * Adapts one target object to several callback interfaces, casting it per call. subscribe() runs a
 * Callable query and reports its value to a single emitter. A null result becomes an
 * EmptyResultSetException delivered through onError. Other exceptions from call() propagate out of
 * subscribe.
 */
package app.di2

import androidx.core.widget.NestedScrollView
import androidx.room.EmptyResultSetException
import details.ScrollingDetailsView
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.SingleOnSubscribe as SingleProducer
import rxsingle.SingleCreator
import java.util.concurrent.Callable

/**
 * Forwards the callbacks of several interfaces to [target]; also emits the result of a query.
 */
class QueryCallbackForwarder(val kind: Int, val target: Any) :
    SingleMapper<Any, Any?>,
    ValueConsumer<Any?>,
    SingleProducer<Any>,
    NestedScrollView.d_2 {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any? {
        return (target as (Any) -> Any?).invoke(it)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    /**
     * Every scroll change notifies the details view; the scrolled view itself is not inspected.
     */
    override fun b(view: NestedScrollView?) {
        (target as ScrollingDetailsView).onScrollChanged()
    }

    @Throws(Exception::class)
    override fun subscribe(p0: SingleCreator.Emitter<Any>) {
        try {
            val result = (target as Callable<*>).call()
                ?: throw EmptyResultSetException("Query returned empty result set.")
            p0.onSuccess(result)
        } catch (e: EmptyResultSetException) {
            p0.onError(e)
        }
    }


}
