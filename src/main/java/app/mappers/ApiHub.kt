/*
 * Shared base for API clients, giving each the REST client from IoC and a logging error hook, plus
 * static accessors for preferences, saved searches and the device API.
 */
package app.mappers

import android.util.Log
import app.core2.PreferenceStorage
import app.core2.PrefsStore
import app.rest.HttpResponse
import app.rest.RestApiClient
import com.jallalor.core.ioc.IoC

/**
 * Base of the app's API clients. Requests go through the REST client registered in IoC for
 * RestApiClient (a RestClient on the base URL that app/di8/BaseUrlProvider picks for the
 * environment); the clients give paths relative to that URL.
 */
open class ApiHub(kind: Int = 0) {

    fun httpClient(): RestApiClient = IoC.resolve()

    /**
     * Failed responses are logged; the caller's callback still gets them afterwards.
     */
    open fun handleError(response: HttpResponse<*>) = ApiHub.handleError(response)

    /**
     * preferences and searchService build a fresh object on each call; instance resolves the
     * DeviceApi each time.
     */
    companion object {

        // Logs the status code with the error's message, or the reason phrase when there is no
        // error or message; the member handleError names ApiHub here because unqualified it would
        // call itself.
        fun handleError(response: HttpResponse<*>) {
            Log.w("ApiHub", "Request failed: ${response.statusCode} ${response.error?.message ?: response.reasonPhrase}")
        }

        /**
         * The app's "SLPrefs" preferences.
         */
        @JvmStatic
        fun preferences(): PreferenceStorage = PrefsStore()

        /**
         * The saved searches, looked up by the id a push carries.
         */
        @JvmStatic
        fun searchService(): SearchService = SearchService()

        /**
         * The client of the device's projects (the registered DeviceApi).
         */
        @JvmStatic
        fun instance(): app.remote.api.DeviceApi = IoC.resolve()
    }
}
