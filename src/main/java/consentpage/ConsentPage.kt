package consentpage

import webscript.ScriptUrl

/**
 * The user's consent as the consent repository loads it for a web page: the script and the query
 * parameters the web view gives that page.
 */
typealias ConsentPage = ScriptUrl
