/*
 * Reads the consent SDK's state inside a Single, so the SDK is queried only when the view model
 * subscribes. The result is shaped either as a script or as url parameters.
 */
package app.consent

import android.net.Uri
import consentpage.ConsentPage
import io.didomi.sdk.Didomi
import io.reactivex.Single

/**
 * The consent choices as the consent screen's view model reads them; a new one per view model.
 */
class ConsentRepository {

    /**
     * The user's choices for a web page, read from the consent SDK: its script when the page takes
     * them through JavaScript, else its query string as parameters for the page url.
     */
    fun loadConsent(consentUsingJavascript: Boolean): Single<ConsentPage> = Single.fromCallable {
        val didomi = Didomi.getInstance()
        if (consentUsingJavascript) {
            ConsentPage(didomi.javaScriptForWebView, emptyMap())
        } else {
            // The leading "?" lets Uri read the SDK's string as a query, so a=1&b=2 yields a→1 and
            // b→2; a repeated name keeps its first value.
            val query = Uri.parse("?" + didomi.queryStringForWebView)
            ConsentPage("", query.queryParameterNames.associateWith { query.getQueryParameter(it).orEmpty() })
        }
    }
}
