/*
 * Mirrors the WebView's loading progress into an observable int that data binding can watch.
 */
package app.consent

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.ObservableInt

/**
 * The consented web view's chrome client: the loading progress of the page, which the progress bar
 * shows.
 */
class ConsentWebChromeClient : WebChromeClient() {

    val progress = ObservableInt()

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The values run from 0 to 100, as WebView reports them.
        progress.set(newProgress)
    }
}
