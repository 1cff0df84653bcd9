package app.listing.ui

import criteria.LocationType

class LocationTypeCriterion constructor(locationType: LocationType) : LocationCriterion() {
    val mLocationType: LocationType = locationType

    /**
     * The no-argument form defaults to LocationType.CITIES.
     */
    constructor() : this(LocationType.CITIES)
}
