/*
 * Top-level row actions and helpers for the search results. Contact opens the details screen, and
 * hide writes a database row in the background. The two ListingStatusStore extensions reach the
 * registered store and a JSON map kept in preferences.
 */
package app.search.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import app.ioc.ServiceResolver
import app.lorvalin.LorvaLinEntity
import app.listing5.Listing
import app.mappers.ApiHub
import app.remote.api.ListingStatusStore
import com.google.gson.GsonBuilder
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.services.UserService
import com.valrolio.android.views.search.details.ListingDetailsActivity
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A row's contact button (listings other than rentals): the contact form is on the listing's
 * details screen, which is opened with the listing, from the screen [sourceId].
 */
fun showContactForm(sourceId: Int, context: Context, listing: Listing) {
    val intent = Intent(context, ListingDetailsActivity::class.java)
    // The details screen receives the whole listing under this key.
    intent.putExtra("LISTING_DETAILS", listing)
    context.startActivity(intent)
}

/**
 * A row's hide button: the listing goes into the hidden listings (listing_hidden_table) with the
 * time it was hidden; the results mark it when they read the hidden ids again.
 */
fun showHiddingForm(view: View, listing: ListingExactMatch) {
    // The insert runs on an io thread and nothing waits for it. The row holds the listing id and
    // the current time in milliseconds.
    IoC.resolve<ApplicationDatabase>().lorvaLinDao()
        .insertAll(arrayListOf(LorvaLinEntity(listing.listingId, System.currentTimeMillis())))
        .subscribeOn(Schedulers.io())
        .subscribe()
}

/** The user's listing history: the registered ListingStatusStore. */
fun ServiceResolver.Companion.listingHistory(): ListingStatusStore = IoC.resolve<ListingStatusStore>()

/**
 * Keeps the update date (seconds) of a listing the list showed, by id, in the same stored form as
 * the listings loaded and contacted (LISTINGS_UPDATED).
 */
fun ListingStatusStore.updateListingFlag(updateDate: Long, listingId: String) {
    // Reads the whole map, changes it and writes it back, so an id that is already present has its
    // old date replaced.
    val timestampMap = UserService.readTimestampMap("LISTINGS_UPDATED")
    timestampMap[listingId] = updateDate
    ApiHub.preferences()
        .putString("LISTINGS_UPDATED", GsonBuilder().apply { excludeFieldsWithModifiers(8) }.create().toJson(timestampMap))
}
