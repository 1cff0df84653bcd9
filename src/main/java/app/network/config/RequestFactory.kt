/*
 * Turns QueryParams into an OkHttp request: the path is joined to the base URL, the query is
 * encoded onto it, then the URL form of create adds the headers and picks a body.
 */
package app.network.config

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the HTTP requests: a service request from its query params, or a plain request to a full
 * URL (the auth calls).
 */
class RequestFactory {

    fun create(baseUrl: String, params: QueryParams, headers: Map<String, String>): Request {
        val url = (baseUrl.trimEnd('/') + "/" + params.path.trimStart('/')).toHttpUrl().newBuilder()
        params.query.forEach { (name, value) -> url.addQueryParameter(name, value) }
        // When a header name is in both maps, the value from params wins.
        return create(url.build().toString(), params.method, params.body, headers + params.headers)
    }

    fun create(url: String, method: String, body: String?, headers: Map<String, String>): Request {
        val builder = Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        // OkHttp needs a body for POST, PUT and PATCH, so these get an empty JSON body when none
        // is given.
        val requestBody = body?.toRequestBody(JSON)
            ?: if (method == "POST" || method == "PUT" || method == "PATCH") "".toRequestBody(JSON) else null
        return builder.method(method, requestBody).build()
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
