/*
 * Routes the app's navigation requests to Android screens, external apps, browser tabs and
 * dialogs. Each method looks up the current activity through ServiceResolver at the moment it
 * runs. Methods that start activities through that lookup do nothing when no activity is current,
 * while those using currentContext fall back to the application context. Many members delegate to
 * one another: the link methods go to openCustomTab, and the page aliases go to openWebView,
 * openDeveloperSettings and openEstimationPage.
 */
package app.remote.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valrolio.android.R
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import com.valrolio.android.features.common.webview.ConsentedWebViewActivity
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity
import com.valrolio.android.views.refine.RefineActivity
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity
import com.valrolio.android.views.webview.WebViewActivity
import com.jallalor.core.ioc.IoC
import com.jallalor.core.ioc.resolve
import dialogs.DialogData
import io.didomi.sdk.Didomi
import app.listing5.Listing
import onboarding.OnBoardingNavigator
import app.ioc.ServiceResolver

class AppNavigator : Navigator {

    /**
     * Resolved again on every read, so it follows whichever activity is current. With none, it is
     * the application context, which openCustomTab handles by adding FLAG_ACTIVITY_NEW_TASK.
     */
    private val currentContext: Context
        get() {
            val currentActivity =
                ServiceResolver.getInstance().getCurrentActivity()

            return currentActivity ?: ServiceResolver.getInstance().getApplicationContext()
        }

    override fun dialPhone(phoneUri: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(phoneUri)
        // Started only from a current activity; with none, the call is dropped without error.
        ServiceResolver.getInstance().getCurrentActivity()?.apply {
            startActivity(intent)
        }
    }

    override fun openHelpLink(safeValue: String) {
        openCustomTab(safeValue)
    }

    override fun openTermsLink(safeValue: String) {
        openCustomTab(safeValue)
    }

    override fun openPrivacyLink(safeValue: String) {
        openCustomTab(safeValue)
    }


    override fun closeRefineScreen() {
        val currentActivity = ServiceResolver.getInstance().getCurrentActivity() ?: return
        // Exact class comparison: the activity is finished only when it is RefineActivity itself,
        // not a subclass, and any other screen is left alone.
        if (currentActivity::class == RefineActivity::class) {
            currentActivity.finish()
        }
    }

    override fun openDeveloperSettings() {
        val intent = Intent(currentContext, DeveloperSettingsActivity::class.java)
        ServiceResolver.getInstance().getCurrentActivity()?.apply {
            // Finishing an existing developer settings screen before starting the new one keeps a
            // single copy instead of stacking another on top.
            if (this::class == DeveloperSettingsActivity::class) {
                finish()
            }
            startActivity(intent)
        }
    }

    override fun openHiddenListings() {
        val intent = Intent(currentContext, LorvaLinActivity::class.java)
        ServiceResolver.getInstance().getCurrentActivity()?.apply {
            // Same replace-not-stack rule as developer settings, applied to LorvaLinActivity.
            if (this::class == LorvaLinActivity::class) {
                finish()
            }
            startActivity(intent)
        }
    }

    override fun rateApp() {
        val packageName = currentContext.packageName
        // The market: scheme opens the store app. If no app handles it, startActivity throws
        // ActivityNotFoundException and the web store page is opened instead. With no current
        // activity, neither intent is started.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            ServiceResolver.getInstance().getCurrentActivity()?.apply {
                startActivity(intent)
            }
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            ServiceResolver.getInstance().getCurrentActivity()?.apply {
                startActivity(intent)
            }

        }

    }

    override fun openWebView(url: String) {
        // Invalid URLs are ignored without feedback.
        if (URLUtil.isValidUrl(url))
            WebViewActivity.navigate(currentContext, url)
    }

    override fun openEstimationPage() {
        // Fixed address, so the check below only fails if this literal is edited into an invalid
        // URL.
        val url = "https://www.realestate-portal.example/estimation-immobiliere?app=1&m=homepage_app-banner-estimer_mon_bien"
        if (URLUtil.isValidUrl(url))
           ConsentedWebViewActivity.navigate(currentContext, url, true)
    }

    override fun openRefine(freshSearch: Boolean) {
        RefineActivity.navigate(currentContext, freshSearch)
    }

    override fun openCustomTab(url: String) {
        val BROWSER_COLOR = R.color.primary_toolbar

        val customTabsIntent = Intent(Intent.ACTION_VIEW)

        // An empty session binder marks the intent as a Custom Tabs intent
        if (!customTabsIntent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            val bundle = Bundle()
            bundle.putBinder(CustomTabsIntent.EXTRA_SESSION, null)
            customTabsIntent.putExtras(bundle)
        }


        customTabsIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
        customTabsIntent.putExtras(Bundle())

        customTabsIntent.putExtra(
            CustomTabsIntent.EXTRA_SHARE_STATE,
            CustomTabsIntent.SHARE_STATE_DEFAULT
        )
        val colorInt2 = currentContext.getColor(BROWSER_COLOR)

        // Urls without a scheme are opened as http
        var onlyPlainTextUri = Uri.parse( url )
        if ( onlyPlainTextUri?.scheme == null) onlyPlainTextUri = null
        onlyPlainTextUri ?: run {
            onlyPlainTextUri = Uri.parse("http://" + url)
        }

        // When the context is the application context, starting an activity without
        // FLAG_ACTIVITY_NEW_TASK can throw, so the flag is added there.
        val context = currentContext
        if (context !is Activity) customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent names no package, so the system picks an app that handles VIEW for the URI. A
        // browser that recognises the session extra shows it as a Custom Tab.
        context.startActivity(customTabsIntent.apply{data = onlyPlainTextUri}, null )
    }

    override fun openBrowserLink(url: String) {
        openCustomTab(url)
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        positiveButton: Int,
        positiveTouche: (DialogInterface) -> Unit,
        negativeButton: Int?,
        negativeTouche: (DialogInterface) -> Unit
    ) {
        // Only the labels and callbacks read below are used. negativeTouche is wrapped so it runs
        // only when a negative button id was given.
        val dialogData = DialogData(
            true,
            title,
            "",
            negativeButton ?: 0,
            { if (negativeButton != null) negativeTouche(it) },
            "",
            {},
            "",
            positiveButton,
            { positiveTouche(it) },
            message,
            {},
            {},
            0
        )

        val context = currentContext
        val builder = MaterialAlertDialogBuilder(context, 0)
        builder.setMessage(if (dialogData.message.isEmpty()) "" else dialogData.message)
        builder.setTitle(if (dialogData.title.isEmpty()) "" else dialogData.title)

        var positiveButtonText: String = ""
        // Label choice: a non-zero positiveButton resource wins, then the text held in dialogData,
        // then the system OK string.
        if (positiveButton != 0)
            positiveButtonText = context.getString(dialogData.positiveButtonResId)
        else if (!dialogData.positiveButtonText.isEmpty())
            positiveButtonText = dialogData.positiveButtonText
        else
            positiveButtonText = context.getString(android.R.string.ok)

        // Each button runs its callback first and then dismisses, so the dismiss listener fires
        // after the callback.
        builder.setPositiveButton(positiveButtonText) { dialogInterface, _ ->
            dialogData.positiveCallback(dialogInterface)
            dialogInterface.dismiss()
        }

        var negativeButtonText = ""
        // A null negativeButton became 0 above, which leaves the negative label empty.
        if (dialogData.negativeButtonResId != 0)
            negativeButtonText = context.getString(dialogData.negativeButtonResId)

        builder.setNegativeButton(negativeButtonText) { dialogInterface, _ ->
            dialogData.negativeCallback(dialogInterface)
            dialogInterface.dismiss()
        }

        builder.setNeutralButton("") { dialogInterface, _ ->
            dialogData.neutralCallback(dialogInterface)
        }
        // Cancelable: back or an outside tap fires the cancel listener and then the dismiss
        // listener, without any button callback.
        builder.setCancelable(true)
        builder.setOnCancelListener { dialogData.cancelCallback(it) }
        builder.setOnDismissListener { dialogData.dismissCallback(it) }

        val alert = builder.create()

        alert.show()

        return
    }

    override fun showPreferences() {
        // Didomi preferences need a FragmentActivity; from the application context or another
        // activity type, nothing is shown.
        val activity = currentContext as? FragmentActivity ?: return
        val navigator = IoC::class.resolve(OnBoardingNavigator::class)
        // If Didomi is not ready yet, the request is dropped, not queued.
        if (navigator.didomi.isReady) {
            navigator.didomi.showPreferences(activity)
        }
    }

    override fun openSlideShow(listing: Listing, position: Int) {
        // The intent is built from currentContext but launched only from a current activity.
        val intent = SlideShowActivity.intent(currentContext, listing, position)
        ServiceResolver.getInstance().getCurrentActivity()?.apply {
            startActivity(intent)
        }
    }

    /** Kept as set; nothing in the app reads it back yet. */
    var activeState = true
        private set

    override fun setActive(active: Boolean) {
        activeState = active
    }

    override fun openWebPage(url: String) {
        // Same as openWebView, including the URL validity check.
        openWebView(url)
    }

    override fun openToolPage() {
        openDeveloperSettings()
    }

    override fun openTitleLink() {
        openEstimationPage()
    }
}
