package webscript

/**
 * What a web page is given with its url: a script to run on the page and query parameters to
 * append to the url.
 */
class ScriptUrl(
    val script: String,
    val queryParameters: Map<String, String>,
)
