package app.consent

import androidx.activity.OnBackPressedCallback

/**
 * OnBackPressedCallback de ConsentFragment : si la WebView peut "go back", on
 * navigue dedans ; sinon on ferme l'activité.
 */
class WebViewBackCallback(
    val fragment: ConsentFragment,
) : OnBackPressedCallback(true) {

    /**
     * Stays enabled for the fragment's lifetime; it reads binding, so a back press before
     * onCreateView would hit an uninitialised lateinit.
     */
    override fun handleOnBackPressed() {
        // WebView history is consumed first; the activity closes only once nothing is left to go
        // back to.
        if (fragment.binding.webView.canGoBack()) {
            fragment.binding.webView.goBack()
        } else {
            fragment.requireActivity().finish()
        }
    }
}
