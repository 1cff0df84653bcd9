/*
 * Opens MainActivity on its More tab through the moreTab helper and follows the tab's entries.
 * toolOne opens the terms in WebViewActivity, and titleView opens the estimation page in
 * ConsentedWebViewActivity. toolTwo opens a consent dialog whose buttons grant or refuse a purpose
 * in ConfigRepository. Each started activity is rebuilt from the recorded intent, so its loaded
 * URL can be read from the WebView shadow.
 */
package com.valrolio.android.views.more

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import app.consent.ConsentFragment
import androidx.databinding.DataBindingUtil
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.features.common.webview.ConsentedWebViewActivity
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.webview.WebViewActivity
import com.valrolio.android.waitFor
import consent.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import ui.binding.MoreToolsBinding

/** The More tab's links open the web pages and the consent preferences. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @get:Rule val standIn = StandInServer()

    /** The main screen with its More tab shown, and that tab's binding. */
    private fun moreTab(): Pair<MainActivity, MoreToolsBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_more)!!.performClick()
        // Running the pending transactions puts MoreFragment in the container before it is cast.
        main.supportFragmentManager.executePendingTransactions()
        val more = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as MoreFragment
        // The binding is taken from the fragment's root view and its pending bindings are
        // executed, so texts and click handlers are set before the tests use them.
        val binding = DataBindingUtil.getBinding<MoreToolsBinding>(more.requireView())!!
        binding.executePendingBindings()
        return main to binding
    }

    @Test
    fun theTermsOpenInTheWebViewAndTheEstimationInTheConsentedWebView() {
        val (main, binding) = moreTab()
        binding.toolOne.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        val url = "https://www.listings.example/conditions-generales-d-utilisation.html"
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of loading
        // it.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.logic_web_view)!!).lastLoadedUrl)

        assertEquals(main.getString(R.string.more_estimation), binding.titleView.text.toString())
        binding.titleView.performClick()
        val consented = shadowOf(main).nextStartedActivity
        assertEquals(ConsentedWebViewActivity::class.java.name, consented.component!!.className)
        val screen = Robolectric.buildActivity(ConsentedWebViewActivity::class.java, consented).setup().get()
        // The consent fragment is added and loads its page later, so the fragment lookup and the
        // URL are both retried until present.
        val loaded = waitFor(5_000) {
            (screen.supportFragmentManager.findFragmentByTag("ConsentedWebViewFragment") as ConsentFragment?)
                ?.let { shadowOf(it.binding.webView).lastLoadedUrl }
        }!!
        // Only the prefix is checked, so anything the loaded URL carries after it does not matter.
        assertTrue(loaded, loaded.startsWith("https://www.realestate-portal.example/estimation-immobiliere"))
    }

    @Test
    fun aRefusalInTheConsentPreferencesIsKeptAndReadBack() {
        // The consent manager the splash resolves at start; the push registrar asks for this purpose.
        val consent = IoC.resolve<ConfigRepository>()
        val purpose = "airship-jQ2tbiJe"
        // The purpose starts without consent, so the change to true below comes from the dialog.
        assertFalse(consent.hasPurposeConsent(purpose).blockingFirst())
        val (_, binding) = moreTab()

        binding.toolTwo.performClick()
        // The positive button grants the purpose; idling the looper lets the choice be stored
        // before it is read back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(consent.hasPurposeConsent(purpose).blockingFirst())

        binding.toolTwo.performClick()
        // The same dialog's negative button withdraws the consent just given.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(consent.hasPurposeConsent(purpose).blockingFirst())
    }
}
