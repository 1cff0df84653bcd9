/*
 * Wraps a LocationPlace as a location criterion, copying its id, name, type and zip code into
 * fields, and builds a display label from them.
 */
package app.listing.ui

import app.listing5.LocationPlace
import app.service.ServiceLocator
import com.valrolio.android.R

class LocationPlaceCriterion constructor(locationPlace: LocationPlace) : LocationCriterion() {
    val mLocationPlace: LocationPlace = locationPlace
    @JvmField
    val locationPlace: LocationPlace = locationPlace
    val placeId: String = locationPlace.id
    val placeName: String = locationPlace.name
    val placeKind: Int = locationPlace.type
    val placeDescription: String = locationPlace.zipCode

    /**
     * The no-argument constructor builds from a default LocationPlace.
     */
    constructor() : this(LocationPlace())

    fun formatLabel(): String {
        // placeKind 99 selects the search_province string with the name only; any other kind uses
        // search_display_cp_district with name and zip code.
        return if (this.placeKind == 99) {
            // getString fills the placeholders; the outer String.format receives no arguments.
            String.format(ServiceLocator.resolveResourceStrings().getString(R.string.search_province, this.placeName), *arrayOfNulls<Any>(0))
        } else {
            String.format(ServiceLocator.resolveResourceStrings().getString(R.string.search_display_cp_district, this.placeName, this.placeDescription), *arrayOfNulls<Any>(0))
        }
    }
}
