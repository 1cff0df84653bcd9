/*
 * Row model for one listing. It has state flags set from outside, favourites and analytics
 * resolved from IoC on each read, and a price text for display. The photos are copied once, at
 * construction, into UrlActionItems for the pager.
 */
package app.callbacks4

import app.listing.detail.UrlActionItem
import app.listing5.Listing
import app.state.ObservableList
import java.text.NumberFormat
import java.util.Locale

/**
 * One listing row of the results. Position is the listing's rank in the results, which picks the
 * highlight of ranks 1, 2 and 6.
 */
class ListingViewModel(val listing: Listing = Listing(), var position: Int = 0) : BaseListingViewModel() {

    val classifiedId: String
        get() = listing.id

    /**
     * This flag and the ones below start false and are set by whoever builds the row; none of them
     * is read from the listing.
     */
    var isFavorite: Boolean = false

    var isNew: Boolean = false

    var isObsolete: Boolean = false

    /**
     * Hides the whole row.
     */
    var isHidden: Boolean = false

    /**
     * Marks the row with the hidden badge while it stays shown.
     */
    var isHidden2: Boolean = false

    var hiddenFeatureEnabled: Boolean = false

    /** The stored favourites, which the row's favourite button adds to and removes from. */
    val favoritesRepository: repository.FavoriteRepository get() = com.jallalor.core.ioc.IoC.resolve()

    /**
     * Resolved on every read, like favoritesRepository, so the row holds no reference to either
     * service.
     */
    val analytics: app.analytics2.ScreenTracker get() = com.jallalor.core.ioc.IoC.resolve()

    /**
     * The listing's pictures for the row's pager; empty shows the placeholder.
     */
    val itemsState = ObservableList<UrlActionItem>().apply { appendAll(listing.photos.map { UrlActionItem(it) }) }

    /**
     * French grouping, so 250000 prints as 250 000; a price of 0 gives "".
     */
    fun formatResultCount(): String =
        if (listing.price == 0) "" else NumberFormat.getNumberInstance(Locale.FRANCE).format(listing.price)
}
