package lookupimpl

import app.connectivity.ConnectivityHolder
import app.network.DeserializingObservable
import app.network.ResponseObservable
import app.serialization.Deserializer
import connectivity.ConnectivityResolver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import lookup.LookupService
import processing.RequestProcessor
import kotlin.reflect.KClass

class LookupServiceImpl(
    private val requestProcessor: RequestProcessor,
    private val deserializer: Deserializer,
    private val connectivityResolver: ConnectivityResolver,
    private val connectivityHolder: ConnectivityHolder
) : LookupService {

    override fun <T : Any> lookup(type: KClass<T>): Single<T> =
        DeserializingObservable(
            ResponseObservable(requestProcessor, connectivityResolver, connectivityHolder),
            deserializer,
            type
        ).singleOrError().subscribeOn(Schedulers.io())
}
