/*
 * Navigation tied to a listing's own action, with one entry point for rentals.
 */
package app.navigation

import android.content.Context
import app.listing5.Listing

/**
 * Opens what a listing's own action leads to, such as the rental handler of a rental.
 */
interface ContextualNavigationManager {
    fun showRentalHandler(context: Context, listing: Listing)
}
