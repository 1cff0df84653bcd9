/*
 * Tries each vararg pattern in order against a URI's path segments and returns the first success
 * with its named captures, or a failed result. A segment in a pattern is a literal, a "*"
 * wildcard, or a ":name(regex)" parameter. The host is parsed, but matching ignores it.
 */
package app.route.match

import kotlin.Pair
import android.net.Uri
import java.util.regex.Pattern

abstract class PathPatternMatcher(vararg val patterns: String) : UriMatcher {

    override fun match(uri: Uri): PathMatchResult {
        val paths = parseHostAndPath(uri).second
        patterns.forEach { pattern ->
            val params = hashMapOf<String, String>()
            // Only trailing empty pieces are dropped, so "a/b/" behaves like "a/b", but a leading
            // "/" leaves an empty first sub-pattern.
            val subPatterns = pattern.split("/")
                .reversed().dropWhile { it.isEmpty() }.reversed()
            if (paths.size == subPatterns.size) {
                val matched = paths.asSequence().zip(subPatterns.asSequence()).all { (path, subPattern) ->
                    if (subPattern.startsWith(":")) {
                        // Group 1 is the name and group 3 is the optional regex. With ":id(\\d+)",
                        // "42" gives id=42 and "x" fails; a ":" segment that fails to parse also
                        // fails.
                        val matcher = PARAM_PATTERN.matcher(subPattern)
                        listOf(matcher)
                            .asSequence()
                            .filter { it.matches() }
                            .map { m -> (m.group(1) ?: "") to m.group(3) }
                            .filter { (_, regexStr) -> regexStr == null || regexStr.toRegex().matches(path) }
                            .map { (k, _) -> k to path }
                            .toList()
                    } else {
                        if (subPattern != "*" && subPattern != path) {
                            emptyList<Pair<String, String>>()
                        } else {
                            listOf("" to "") //will not be respected
                        }
                    }.onEach { (k, v) -> if (k.isNotEmpty()) params += k to v }
                        .toList().isNotEmpty()
                }
                // Each pattern gets a fresh map, so captures from a failed pattern are discarded.
                if (matched) return PathMatchResult(params, true)
            }
        }
        return PathMatchResult(false)
    }

    companion object {

        @JvmStatic
        fun parseHostAndPath(uri: Uri) : Pair<String, List<String>> {
            val path = uri.pathSegments
                .reversed().dropWhile { it.isEmpty() }.reversed()
            // A URI without a host throws NullPointerException here.
            val host = uri.host!!
            return Pair(host, path)
        }

        @JvmField
        val PARAM_PATTERN: Pattern = Pattern.compile("^:(\\w*)(\\((.*)\\))?\$")

    }
}
