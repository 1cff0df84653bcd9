/*
 * Each method decodes the answer into the class of type and returns a RequestHandle that the
 * caller can cancel. send carries data with the request, while fetch and fetchAll only read.
 */
package app.rest

import kotlin.reflect.KClass

/**
 * The app's REST client: sends JSON to paths relative to its base URL and decodes the answer as
 * the given type; each completion gets the response, failed or not.
 */
interface RestApiClient {

    fun <T : Any> send(
        type: KClass<T>,
        endPoint: String,
        data: Any?,
        headers: HashMap<String, String>,
        completion: (HttpResponse<T>) -> Unit,
    ): RequestHandle

    /**
     * Takes several endpoints but only one completion type.
     */
    fun <T : Any> fetchAll(
        type: KClass<T>,
        endPoints: List<String>,
        headers: HashMap<String, String>,
        completion: (HttpResponse<T>) -> Unit,
    ): RequestHandle

    fun <T : Any> fetch(
        type: KClass<T>,
        endPoint: String,
        headers: HashMap<String, String>,
        completion: (HttpResponse<T>) -> Unit,
    ): RequestHandle
}
