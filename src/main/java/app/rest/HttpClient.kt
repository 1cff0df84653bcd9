/*
 * Each of the three methods returns a CallHandle that the caller can cancel. delete carries a text
 * body, just as post does.
 */
package app.rest

/**
 * Sends requests with a text body; the completion gets the raw response text.
 */
interface HttpClient {

    fun post(url: String, dataString: String, headers: HashMap<String, String>, completion: (HttpResponse<String>) -> Unit): CallHandle

    fun delete(url: String, dataString: String, headers: HashMap<String, String>, completion: (HttpResponse<String>) -> Unit): CallHandle

    fun get(url: String, headers: HashMap<String, String>, completion: (HttpResponse<String>) -> Unit): CallHandle
}
