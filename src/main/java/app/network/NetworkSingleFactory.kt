/*
 * Builds cold Single and Maybe sources that make one HTTP call per subscription and deserialize
 * the response. The blocking call runs on the IO scheduler.
 */
package app.network

import io.reactivex.internal.operators.observable.ObservableSingleMaybe
import io.reactivex.internal.operators.observable.ObservableSingleSingle
import processing.RequestProcessor
import connectivity.ConnectivityResolver
import app.serialization.Deserializer
import app.connectivity.ConnectivityHolder
import kotlin.reflect.KClass
import io.reactivex.schedulers.Schedulers

class NetworkSingleFactory(
    private val callFactory: RequestProcessor,
    private val deserializer: Deserializer,
    private val connectivityResolver: ConnectivityResolver,
    private val networkThrowableModifier: ConnectivityHolder
) : NetworkFactory {

    override fun create(type: KClass<Any>): ObservableSingleSingle<Any> {
        // With a null default, the Single fails with NoSuchElementException if the source
        // completes without an item.
        return ObservableSingleSingle(
            DeserializingObservable(
                ResponseObservable(callFactory, connectivityResolver, networkThrowableModifier),
                deserializer,
                type
            ).subscribeOn(Schedulers.io()), null
        )
    }

    override fun createForObject(): ObservableSingleMaybe<Any> {
        // Any::class asks the deserializer for an untyped result; an empty source completes the
        // Maybe without a value.
        return ObservableSingleMaybe(
            DeserializingObservable(
                ResponseObservable(callFactory, connectivityResolver, networkThrowableModifier),
                deserializer,
                Any::class
            ).subscribeOn(Schedulers.io())
        )
    }

}
