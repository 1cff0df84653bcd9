package app.network

import okhttp3.OkHttpClient

/**
 * The app's base HTTP client, which the networking component's clients are derived from.
 */
open class HttpClientFactory : OkHttpClient()
