/*
 * Opens a web page in a consent-handling fragment. navigate packs the url and the
 * JavaScript-consent flag into the intent, and onCreate copies them into the fragment's arguments.
 * After recreation the fragment restored under its tag is reused, and the isAdded check keeps it
 * from being added twice.
 */
package com.valrolio.android.features.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.valrolio.android.R
import app.consent.ConsentFragment as ConsentedWebViewFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Activity containing a [ConsentedWebViewFragment].
 */
internal class ConsentedWebViewActivity : BaseActivity(), HasAndroidInjector {
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consented_web_view)

        // The url is passed on as is and may be null if the extra is missing.
        val url = intent.extras?.getString("url")
        // A missing flag, or missing extras, counts as false.
        val consentUsingJavascript = intent.extras?.getBoolean("consent_using_javascript") ?: false
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused with its original arguments. Only a fresh start builds a new one.
        val fragment = supportFragmentManager.findFragmentByTag("ConsentedWebViewFragment") ?: run {
            ConsentedWebViewFragment().apply {
                arguments = bundleOf(
                        "url" to url,
                        "consent_using_javascript" to consentUsingJavascript
                )
            }
        }

        supportFragmentManager.commit(allowStateLoss = true) {
            // A restored fragment is already added, so on recreation this transaction commits with
            // nothing in it.
            if (!fragment.isAdded) add(R.id.webViewFragment, fragment, "ConsentedWebViewFragment")
        }
    }

    companion object {
        /**
         * Opens the page at url, its consent given through JavaScript or the url's parameters.
         */
        @JvmStatic
        fun navigate(context: Context, url: String, consentUsingJavascript: Boolean) {
            // These extra keys must match the ones onCreate reads.
            val intent = Intent(context, ConsentedWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("consent_using_javascript", consentUsingJavascript)
            // The navigator falls back to the application context, which needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
