/*
 * Lists the screens, dialogs and links the app can open, so that callers can ask for them from any
 * screen through one implementation.
 */
package app.remote.api

import android.content.DialogInterface
import app.listing5.Listing

/**
 * Screens and outside links the app opens from anywhere; AppNavigator is the one registered in IoC.
 */
interface Navigator {

    fun dialPhone(phoneUri: String)

    fun openHelpLink(safeValue: String)

    fun openTermsLink(safeValue: String)

    fun openPrivacyLink(safeValue: String)

    fun closeRefineScreen()

    fun openDeveloperSettings()

    fun openHiddenListings()

    fun rateApp()

    fun openWebView(url: String)

    fun openEstimationPage()

    fun openRefine(freshSearch: Boolean)

    fun openCustomTab(url: String)

    fun openBrowserLink(url: String)

    /**
     * Each button has its own callback, which receives the dialog. The negative button may be
     * absent while its callback is still required.
     */
    fun showAlertDialog(
        title: String,
        message: String,
        positiveButton: Int,
        positiveTouche: (DialogInterface) -> Unit,
        negativeButton: Int?,
        negativeTouche: (DialogInterface) -> Unit
    )

    fun showPreferences()

    fun openSlideShow(listing: Listing, position: Int)

    /** The search screen's pause turns it off (ClickHandler kind 5). */
    fun setActive(active: Boolean)

    /** The More tab's legal pages (MoreToolsContentBinding), in the web view. */
    fun openWebPage(url: String)

    /** The More tab's tool shown by its model's flag: the developer settings. */
    fun openToolPage()

    /** The More tab's title link: the estimation page, in the consented web view. */
    fun openTitleLink()
}
