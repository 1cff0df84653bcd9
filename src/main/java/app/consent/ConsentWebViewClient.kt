/*
 * Exposes observable fields for the consented web view: the url and consent page for the view to
 * load, and a loading flag that the client toggles itself from the page load callbacks.
 */
package app.consent

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import consentpage.ConsentPage

/**
 * The consented web view's client: the url to load, the consent given to the page with it, and
 * whether a page is loading (jsEnabled, which shows the progress bar).
 */
class ConsentWebViewClient : WebViewClient() {

    val url = ObservableField<String>()

    val spec = ObservableField<ConsentPage>()

    /** The consent script is run on the page before it is loaded with the consent parameters. */
    var evaluateScript = false

    val jsEnabled = ObservableBoolean()

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The flag is true from the start of each page load until the finish callback clears it.
        jsEnabled.set(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        jsEnabled.set(false)
    }
}
