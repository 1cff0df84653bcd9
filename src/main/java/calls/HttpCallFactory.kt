/*
 * newCall only creates the OkHttp Call; nothing is sent until the caller executes or enqueues it.
 */
package calls

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Makes the challenge service's calls on the given client.
 */
class HttpCallFactory(kind: Int, private val client: OkHttpClient) {

    fun newCall(request: Request): Call = client.newCall(request)
}
