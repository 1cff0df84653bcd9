/*
 * Implements ContactService with a new ListingApiClient per call and the favourites DAO, which is
 * resolved from the IoC container on every access rather than held.
 */
package app.listing.detail

import app.api.model.SearchState
import app.contact.ContactService
import app.favorite.FavoriteEntity
import app.listing5.Listing
import app.remote.api.ListingApiClient
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The ContactService the screens resolve: searches through the listings API client, favourites in
 * the application database's favourites table (with the listing kept in the listings cache).
 */
class FavoritesContactService : ContactService {

    private val favorites get() = IoC.resolve<ApplicationDatabase>().favoriteDao()

    override fun search(state: SearchState, handler: (Any?) -> Any?): Disposable =
        ListingApiClient().searchListings(state) { response -> handler(response) }

    // An id not in the table gives an empty result, which Room's Single reports as an error.
    override fun fetch(listingId: String): Single<Boolean> =
        favorites.observeFavorite(listingId).map { true }.onErrorReturnItem(false)

    /**
     * The listing is saved first, and the favourite row is inserted only after that completes, so
     * a failed save skips the insert. The row's date is taken when addFavorite is called, not when
     * the completable runs.
     */
    override fun addFavorite(listing: Listing): Completable =
        ListingApiClient().saveListing(listing)
            .andThen(favorites.insert(arrayListOf(FavoriteEntity(System.currentTimeMillis(), listing.id))))

    override fun removeFavorites(listingIds: List<String>): Completable = favorites.delete(listingIds)
}
