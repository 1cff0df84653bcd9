/*
 * Navigation and analytics contract for screens: tracking events, remembering the last opened
 * listing and opening a listing's result page from a view, plus access to the contextual manager.
 */
package app.navigation

import android.view.View
import app.listing5.Listing

/**
 * The screens' way out: named events with their parameters (a screen shown, an action done), the
 * last listing opened, and the moves to a listing's page. The IoC container holds the one in use.
 */
interface NavigationService {
    val contextualNavigationManager: ContextualNavigationManager

    /**
     * The event name says what happened; the parameters carry what it concerns (a listing, search
     * criteria...) under their KEY_ names.
     */
    fun trackEvent(event: String, params: Map<String, Any?> = emptyMap())

    fun setLastListingId(listingId: String)

    fun navigateToResult(view: View, listing: Listing)
}
