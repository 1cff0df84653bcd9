/*
 * Applies a location lookup response to the view model, then always clears loading and revalidates
 * the search, even when the response failed or had no locations.
 */
package app.listing.ui

import app.listing5.LocationPlace
import app.api.model.GetLocationsResponse
import app.rest.HttpResponse

class PostResultTask(val mHttpResponse: HttpResponse<*>, val mViewModel: RefineSearchViewModel, val mPlaces: List<LocationPlace>) : Function0<Unit> {

    override fun invoke() {
        if (this.mHttpResponse.isSuccessful()) {
            val locationResponse = this.mHttpResponse.body as GetLocationsResponse?
            if (locationResponse != null) {
                val places = locationResponse.locations
                if (places != null) {
                    // Each place is replaced by the first returned location with the same id and
                    // name that has coordinates; when none matches the original is kept, so order
                    // and count stay unchanged.
                    val searchPlaces = this.mPlaces.map { place -> // ensure updated latitude and longitude
                        places.firstOrNull { it.id == place.id && it.name == place.name && !it.isMissingCoordinate() }
                                ?: place
                    }
                    this.mViewModel.listingSearchCriteria.updatePlaces(searchPlaces.toList())
                }
            }
        }

        this.mViewModel.isLoading = false
        this.mViewModel.validateSearch()
    }
}
