package app.network

import io.reactivex.internal.operators.observable.ObservableSingleMaybe as s_2
import io.reactivex.internal.operators.observable.ObservableSingleSingle as z_2
import processing.RequestProcessor
import connectivity.ConnectivityResolver
import app.serialization.Deserializer
import app.connectivity.ConnectivityHolder
import kotlin.reflect.KClass
import io.reactivex.schedulers.Schedulers as a_2

class NetworkSingleFactory(
    private val callFactory: RequestProcessor,
    private val deserializer: Deserializer,
    private val connectivityResolver: ConnectivityResolver,
    private val networkThrowableModifier: ConnectivityHolder
) : NetworkFactory {

    /**
     * Each call builds a new source, so each subscription gets its own HTTP call, and subscribeOn
     * moves the blocking execute off the subscribing thread.
     */
    override fun create(type: KClass<Any>): z_2<Any> {
        return z_2(
            DeserializingObservable(
                ResponseObservable(callFactory, connectivityResolver, networkThrowableModifier),
                deserializer,
                type
            ).subscribeOn(a_2.io()), null
        )
    }

    /**
     * Same pipeline as create, but the body is deserialized as Any.
     */
    override fun createForObject(): s_2<Any> {
        return s_2(
            DeserializingObservable(
                ResponseObservable(callFactory, connectivityResolver, networkThrowableModifier),
                deserializer,
                Any::class
            ).subscribeOn(a_2.io())
        )
    }

}
