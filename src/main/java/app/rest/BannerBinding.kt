/*
 * Defers a completion call so that it can be posted to another thread as a Runnable.
 */
package app.rest

/**
 * Hands a response to its completion, on the thread that runs it.
 */
internal class BannerBinding<T>(
    private val completion: (HttpResponse<T>) -> Unit,
    private val response: HttpResponse<T>,
) : Runnable {

    override fun run() {
        completion(response)
    }
}
