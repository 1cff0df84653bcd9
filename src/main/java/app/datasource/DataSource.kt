/*
 * Hands out remote services by requested class, so the generic get returns a T for that query
 * without a cast at the caller.
 */
package app.datasource

import app.network.config.QueryParams
import service.ConnectionHolder
import kotlin.reflect.KClass

/**
 * Where remote data comes from: remoteService[queryParams, ServiceType::class] gives the service
 * that sends that request.
 */
interface DataSource {

    val remoteService: RemoteService

    interface RemoteService {
        operator fun <T : ConnectionHolder> get(queryParams: QueryParams, klass: KClass<T>): T
    }
}
