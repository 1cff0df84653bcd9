/*
 * Shows a full-screen notice that the back button cannot dismiss; only the download button closes
 * it, by finishing the activity. Both texts are built from HTML string resources.
 */
package com.valrolio.android.features.appsunset.view

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.backpress.NoOpBackPressCallback
import app.base.BaseActivity
import com.google.android.material.button.MaterialButton
import com.valrolio.android.R
import dagger.android.AndroidInjection

internal class AppSunsetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_sunset)
        // The callback is registered enabled and bound to this activity's lifecycle, so it takes
        // back presses ahead of the default handling, which would finish the activity.
        onBackPressedDispatcher.addCallback(this, NoOpBackPressCallback(true))

        // The button does nothing beyond finishing this activity.
        findViewById<MaterialButton>(R.id.download)!!.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.mainContent)!!.text = Html.fromHtml(getString(R.string.sunset_title), Html.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.secondaryContent)!!.apply {
            text = Html.fromHtml(getString(R.string.sunset_description), Html.FROM_HTML_MODE_LEGACY)
            // Without this movement method, link spans in the description render but do not
            // respond to taps. The title sets none, so links there stay inert.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
