/*
 * Shows one web page in a full-screen WebView, with a close button that finishes the screen.
 * navigate stores the URL as an intent extra under "WEB_VIEW_URL", and onCreate reads that same
 * key back and loads it. The view model type is handed to the base class through viewModelClass.
 */
package com.valrolio.android.views.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import app.base.BaseViewModelFragment
import com.valrolio.android.R
import viewmodel.WebViewModel
import kotlin.reflect.KClass

class WebViewActivity : BaseViewModelFragment<WebViewModel>() {

    override val viewModelClass: KClass<WebViewModel>
        get() = WebViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the lookups below, and the !! makes a missing id
        // fail at creation.
        setContentView(R.layout.activity_web_view)

        val closeButton = findViewById<ImageView>(R.id.close_webview_button)!!
        val webView = findViewById<WebView>(R.id.logic_web_view)!!

        closeButton.setOnClickListener {
            finish()
        }

        val url = intent.getStringExtra("WEB_VIEW_URL")
        // Without the extra, no page is loaded and the WebView stays blank.
        url?.let { webView.loadUrl(it) }
    }

    companion object {
        /**
         * Opens the page at url in this screen.
         */
        @JvmStatic
        fun navigate(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("WEB_VIEW_URL", url)
            // The navigator falls back to the application context, which needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
