package util

/**
 * A map holding one parameter, as a route's match gives it.
 */
fun singleParam(key: String, value: String): Map<String, String> = java.util.Collections.singletonMap(key, value)
