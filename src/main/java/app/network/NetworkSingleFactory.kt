package app.network

import Bf.s_2
import Bf.z_2
import app.request.RequestProcessor
import app.resolver.ConnectivityResolver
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
            ).subscribeOn(a_2.c)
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
            ).subscribeOn(a_2.c)
        )
    }

}
