/*
 * Builds a service of the requested ConnectionHolder type for one request's query params.
 */
package networking2

import app.network.config.QueryParams
import service.ConnectionHolder
import kotlin.reflect.KClass

/**
 * Creates the services that send the request described by the query params.
 */
interface NetworkingFactory {
    fun <T : ConnectionHolder> createService(queryParams: QueryParams, klass: KClass<T>): T
}
