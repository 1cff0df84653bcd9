/*
 * Deep link routes implement match and then either handle or open; a route that overrides neither
 * opens nothing.
 */
package app.route.match

import android.net.Uri

/**
 * A route of the deep links: match() tells whether a uri is for it and with which params, then
 * handle() opens its screen. A matcher overrides handle, or open, which handle calls by default.
 */
interface UriMatcher {

    fun match(uri: Uri): PathMatchResult

    fun handle(uri: Uri?, params: Map<String, String>) = open(uri, params)

    fun open(uri: Uri?, params: Map<String, String>) {}
}
