/*
 * Each state owns one web client and one chrome client. The url and content properties return the
 * web client's own observable fields, not copies, so setting them here changes what that client
 * loads.
 */
package consent

import app.consent.ConsentWebChromeClient
import app.consent.ConsentWebViewClient
import consentpage.ConsentPage
import androidx.databinding.ObservableField

/**
 * The consented web view's state, bound to its layout: the page url and the consent loaded for it
 * are those of the web client, which loads the page with them.
 */
class ConsentViewState {

    val webClient = ConsentWebViewClient()

    val chromeClient = ConsentWebChromeClient()

    val url: ObservableField<String>
        get() = webClient.url

    val content: ObservableField<ConsentPage>
        get() = webClient.spec

    /** True when the page takes the consent through JavaScript rather than query parameters. */
    var consentUsingJavascript: Boolean
        get() = webClient.evaluateScript
        set(value) {
            // The flag lives only on the web client; this state keeps no copy of it.
            webClient.evaluateScript = value
        }
}
