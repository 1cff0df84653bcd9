/*
 * Home event carrying a listing id, pushed when listing details are contacted or loaded.
 */
package features.home.viewmodels

class ListingIdEvent(
    val listingId: String
) : HomeEvent()
