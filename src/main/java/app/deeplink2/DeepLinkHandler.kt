/*
 * Recognises listing-detail deep links by their first path segment and extracts the listing id
 * into a listing_Id param. When the link is opened, it records a detail-view event, starts the
 * screen for the listing and finishes the current activity.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import com.valrolio.android.views.search.details.ListingDetailsActivity
import app.route.match.PathMatchResult
import app.route.match.PathPatternMatcher
import app.remote.api.ListingStatusStore
import app.classified.tracking.TrackingLabel
import util.singleParam

/**
 * Handler of the DeepLinks whose path segment matches detail-vente-* or detail-location-*.
 * The listing_Id param holds the listing's id: that path segment without its prefix and .htm suffix.
 */
class DeepLinkHandler(
    private val listingStatusStore: ListingStatusStore,
    private val deepLinkContext: DeepLinkContext
) : PathPatternMatcher() {

    companion object {
        val DETAIL_PATH_PREFIXES = arrayOf("detail-vente-", "detail-location-")

    }

    override fun match(uri: Uri): PathMatchResult {
        // Without a first segment the result does not match and carries no params.
        val path = PathPatternMatcher.parseHostAndPath(uri).second.firstOrNull() as String? ?: return PathMatchResult(false)
        var isAllowed = false
        for (prefix in DETAIL_PATH_PREFIXES) {
            // isAllowed needs both a known prefix and the .htm suffix, but the id param is built
            // even when they are absent.
            if (path.startsWith(prefix) && path.endsWith(".htm")) {
                isAllowed = true
                break
            }
        }

        // Example: detail-location-42.htm loses .htm to become detail-location-42, then the fold
        // strips detail-vente- (not present) and detail-location-, leaving 42; replace removes
        // every .htm in the segment, not only the suffix.
        return PathMatchResult(singleParam("listing_Id", DETAIL_PATH_PREFIXES.fold(path.replace(".htm", "")) { id, prefix -> id.removePrefix(prefix) }), isAllowed)
    }

    override fun open(uri: Uri?, params: Map<String, String>) {
        // A null uri becomes the string "null" through Kotlin's toString on a nullable receiver.
        val listingUrl = uri.toString()
        // A missing param yields an empty id rather than stopping the open.
        val listingId: String = params["listing_Id"] ?: ""
        val isUserLoggedIn = listingStatusStore.isLoggedIn()
        // onErrorComplete turns a tracking failure into completion, so it never reaches the error
        // path of subscribe; the returned subscription is not kept.
        deepLinkContext.tracker.trackDetailView(listingId, TrackingLabel.DEEPLINK).onErrorComplete().subscribe()
        startDispatcher(listingUrl, listingId, isUserLoggedIn)
    }

    private fun startDispatcher (
        listingUrl: String,
        listingId: String,
        isUserLoggedIn: Boolean
    ) {
        val context = deepLinkContext.activity

        // Standalone mode needs both a task-root activity and the tablet resource flag; it
        // relaunches into MainActivity or OnBoardingActivity with the listing extras and the
        // overlay flag forced to true.
        val isDispatcherAsStandAlone = context.isTaskRoot && context.resources.getBoolean(R.bool.is_tablet_bool)
        if (isDispatcherAsStandAlone) {
            val activityClass = if (isUserLoggedIn) MainActivity::class.java else OnBoardingActivity::class.java
            val loadActivityIntent = Intent(context, activityClass).apply {
                putExtra("LISTING_DETAILS_URL", listingUrl)
                putExtra("LISTING_DETAILS_ID", listingId)
                putExtra("IS_DETAILS_TABLET_OVERLAY", true)

            }
            context.startActivity(loadActivityIntent)
            context.finish()
        } else {
            // Here isTablet can be true only when the activity is not the task root.
            val isTablet = context.resources.getBoolean(R.bool.is_tablet_bool)
            val detailsIntent = Intent(context, ListingDetailsActivity::class.java).apply {
                putExtra("LISTING_DETAILS_ID", listingId)
                putExtra("LISTING_DETAILS_URL", listingUrl)
                putExtra("IS_DETAILS_TABLET_OVERLAY", isTablet)
            }
            context.startActivity(detailsIntent)
            // Both branches finish the current activity after starting the next one.
            context.finish()
        }
    }
}
