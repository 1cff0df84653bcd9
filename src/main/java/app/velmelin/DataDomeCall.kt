/*
 * Bundles an HTTP call with optional headers and optional body data.
 */
package app.velmelin

import http.HttpCall

internal data class DataDomeCall(
    @JvmField val call: HttpCall, @JvmField val headers: Map<String, String>?,
    @JvmField val data: String?,
)
