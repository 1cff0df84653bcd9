/*
 * Bridges the data source to the networking factory: the remote service forwards each request's
 * query params and class unchanged.
 */
package adapters

import app.datasource.DataSource
import app.network.config.QueryParams
import networking2.NetworkingFactory
import service.ConnectionHolder
import kotlin.reflect.KClass

/**
 * The app's remote data source: each service it hands out is created by the networking component.
 */
class NetworkingAdapter(val networkingFactory: NetworkingFactory) : DataSource {

    /**
     * Created once per adapter, so every caller gets this same stateless forwarding object.
     */
    override val remoteService: DataSource.RemoteService = object : DataSource.RemoteService {
        override fun <T : ConnectionHolder> get(queryParams: QueryParams, klass: KClass<T>): T =
            networkingFactory.createService(queryParams, klass)
    }
}
