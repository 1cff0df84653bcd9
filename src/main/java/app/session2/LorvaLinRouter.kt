/*
 * Answers the screen's SessionListener calls: onEvent starts the listing details activity by class
 * name with the id and overlay flag as extras, close finishes the activity, and the other two
 * callbacks do nothing.
 */
package app.session2

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController

/**
 * Navigates inside the hidden listings screen; the activity hands it its navigation controller,
 * and the screen's items reach it as their SessionListener.
 */
class LorvaLinRouter(@JvmField val activity: Activity) : SessionListener {
    /**
     * The activity must set this before anything reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onOpen() {
        // A row's moving-offer partner link; the app has no partner page to open.
    }

    override fun onReset() {
        // A row's bank-offer partner link; the app has no partner page to open.
    }

    /**
     * Opens the details of the listing with this id; the flag is the tablet overlay flag, as the
     * deep-link handler passes it.
     */
    override fun onEvent(string: String, flag: Boolean) {
        // setClassName takes the package from the activity, so only the class is named as a
        // string; a wrong name fails only when startActivity throws ActivityNotFoundException.
        val detailsIntent = Intent().setClassName(activity, "com.valrolio.android.views.search.details.ListingDetailsActivity")
        detailsIntent.putExtra("LISTING_DETAILS_ID", string)
        detailsIntent.putExtra("IS_DETAILS_TABLET_OVERLAY", flag)
        activity.startActivity(detailsIntent)
    }

    override fun close() {
        activity.finish()
    }
}
