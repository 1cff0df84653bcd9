/*
 * Dispatches a deep link uri to the first route that accepts it, or else to the fallback.
 */
package matching

import android.net.Uri
import app.route.match.UriMatcher

/**
 * The deep link routes, tried in order: the first whose match() accepts the uri handles it with
 * the params of that match. A uri no route accepts goes to the fallback, when there is one.
 */
class RouteMatcher(
    val matchers: Set<UriMatcher>,
    val fallback: UriMatcher? = null
) {

    /**
     * Returns false when neither a route nor the fallback took the uri.
     */
    fun route(uri: Uri): Boolean {
        // Routes are tried in the set's iteration order, so which route wins an overlap depends on
        // the Set implementation passed in.
        for (matcher in matchers) {
            val result = matcher.match(uri)
            if (result.matched) {
                matcher.handle(uri, result.params)
                return true
            }
        }
        val fallback = fallback ?: return false
        // The fallback gets no params and handles the uri without being asked to match it.
        fallback.handle(uri, emptyMap())
        return true
    }

    /**
     * Collects the routes the router is built with.
     */
    class Builder {
        @JvmField
        val handlers: MutableList<UriMatcher> = ArrayList()
    }
}
