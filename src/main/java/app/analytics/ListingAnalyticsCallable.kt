/*
 * Turns one listing into a native ad request for the expert slot of its detail page. call() picks
 * an ad unit path from whether the listing is a rental and fills a Bundle of targeting keys. In
 * DEV builds that Bundle is a fixed test set; otherwise its values are read from the listing. The
 * path and Bundle are paired with a single template id. A new request is built on each call, using
 * only the listing passed in.
 */
package app.analytics

import adrequest.NativeAdRequest
import android.os.Bundle
import app.ads3.firstTwoCharsOfNonEmpty
import app.ads3.joinWithComma
import app.ads3.mapProgramFlags
import app.ads3.putNonZeroInt
import app.ads3.rentalCategoryCode
import app.ads3.roundToMagnitude
import search.model.PropertyType
import app.listing5.Listing
import com.valrolio.android.ValroLioApp
import java.util.concurrent.Callable

/** Builds the ad request, with its targeting, for the expert slot of a listing detail page. */
class ListingAnalyticsCallable(
    @Suppress("UNUSED_PARAMETER") loader: ListingAdLoader,
    @JvmField val listingDetail: Listing
) : Callable<NativeAdRequest> {

    override fun call(): NativeAdRequest {
        // Rental and sale listings go to different ad unit paths, which differ only in the segment
        // after the app name.
        val rental = this.listingDetail.isRental()
        val str: String
        if (rental) {
            str = "/YOUR_NETWORK_CODE/360-EXAMPLEAPP-APPANDROID/LOCATION/GENERAL/PAGE-DE-DETAIL/OEILDELEXPERT"
        } else if (!rental) {
            str = "/YOUR_NETWORK_CODE/360-EXAMPLEAPP-APPANDROID/ACHAT/GENERAL/PAGE-DE-DETAIL/OEILDELEXPERT"
        } else {
            str = ""
        }
        val bundleBuilder: Bundle
        if (ValroLioApp.BuildEnvironment.current() == ValroLioApp.BuildEnvironment.DEV) {
            // Fixed targeting for internal test builds
            bundleBuilder = Bundle()
            bundleBuilder.putString("testinterne", "1")
            // Here cp is stored as a string list, while the production branch stores it as one
            // comma-joined string, so readers of the Bundle see different value types per build.
            bundleBuilder.putStringArrayList("cp", arrayListOf("75018"))
            bundleBuilder.putString("pos", "oeildelexpert")
        } else {
            bundleBuilder = Bundle()
            // A one-element list lets the single zip code go through the same list helpers as
            // multi-value keys; both geodp and cp are derived from it.
            val zipCodes = listOf(this.listingDetail.zipCode)
            val isRental: Boolean = this.listingDetail.isRental()
            bundleBuilder.putNonZeroInt("prix", this.listingDetail.price.roundToMagnitude(isRental))
            bundleBuilder.putNonZeroInt("surface", this.listingDetail.area)
            bundleBuilder.putNonZeroInt("etage", this.listingDetail.floors)
            bundleBuilder.putNonZeroInt("nb_pieces", this.listingDetail.rooms)
            bundleBuilder.putNonZeroInt("nb_chambres", this.listingDetail.bedrooms)
            bundleBuilder.putNonZeroInt("mensualitefinance", this.listingDetail.monthlyEstimations)
            bundleBuilder.putString("pos", "oeildelexpert")
            bundleBuilder.putString("pays", "250")
            bundleBuilder.putString("idtiers", this.listingDetail.agencyIdRcu)
            val typesList: IntArray = intArrayOf(this.listingDetail.propertyTypeId)
            bundleBuilder.putString("idtypebien", PropertyType.fromIds(typesList).joinWithComma())
            bundleBuilder.putString("idtt", intArrayOf(this.listingDetail.transactionTypeId).rentalCategoryCode())
            bundleBuilder.putString("geodp", zipCodes.firstTwoCharsOfNonEmpty().joinWithComma())
            bundleBuilder.putString("cp", zipCodes.joinWithComma())
            // Each amenity flag that is set adds one fixed label, in this order; with none set,
            // commodites still gets the join of an empty list.
            val amenities: ArrayList<String> = ArrayList<String>()
            if (this.listingDetail.hasBalcony) {
                amenities.add("balcon")
            }
            if (this.listingDetail.hasBasement) {
                amenities.add("cave")
            }
            if (this.listingDetail.hasTerrace) {
                amenities.add("terrasse")
            }
            if (this.listingDetail.hasPool) {
                amenities.add("piscine")
            }
            if (this.listingDetail.isRenovated) {
                amenities.add("renove")
            }
            // Garden and parking count only for a positive value, so a zero or negative area or
            // count adds no label.
            if (this.listingDetail.gardenArea > 0) {
                amenities.add("jardin")
            }
            if (this.listingDetail.parkings > 0) {
                amenities.add("parking")
            }
            bundleBuilder.putString("commodites", amenities.joinWithComma())
            // naturebien is sent only for sale listings, derived from the transaction type id;
            // rental requests carry no such key.
            if (!this.listingDetail.isRental()) {
                bundleBuilder.putString("naturebien", intArrayOf(this.listingDetail.transactionTypeId).mapProgramFlags().joinWithComma())
            }
        }
        // Every request carries exactly one template id, whatever the build or listing.
        val templateIds = ArrayList<String>()
        templateIds.add("YOUR_TEMPLATE_ID")
        val arrayList = templateIds.toList()
        return NativeAdRequest(bundleBuilder, str, arrayList)
    }
}
