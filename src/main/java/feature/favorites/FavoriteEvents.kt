/*
 * build creates a listing bundle, adds the list position under index, and returns the tracker's
 * Completable for the remove_from_favorite event.
 */
package feature.favorites

import app.analytics2.ListingTracker
import app.analytics2.ScreenTracker
import app.analytics2.TrackingSource
import app.listing5.Listing
import com.jallalor.core.ioc.IoC
import io.reactivex.rxjava3.core.Completable

/**
 * The favourites list's tracked events, reached as builder.events: a listing taken out of the
 * favourites at its position in the list (from the favourites list when no source is given).
 */
class FavoriteEvents {
    /**
     * Returns the same object, so builder.events.build and build are the same call.
     */
    val events get() = this

    fun build(listing: Listing, position: Int, source: TrackingSource?): Completable {
        // A null source falls back to the favourites list source.
        val bundle = ListingTracker.buildListingBundle(source ?: TrackingSource.ACCOUNT_FAVORITES, listing)
        bundle.putInt("index", position)
        // The tracker is resolved from the IoC container on every build, not held by this object.
        return IoC.resolve<ScreenTracker>().trackEvent(bundle, "remove_from_favorite")
    }
}
