/*
 * Exposes a listing with one advantage type and derives from the type's value whether there is an
 * advantage.
 */
package app.listing.detail

import app.service.AdvantageType
import app.state.BaseViewModel
import app.listing5.Listing

open class ListingAdvantageState(
        val listing: Listing = Listing.EMPTY,
        val advantageType: AdvantageType = AdvantageType.BEDROOMS) : BaseViewModel() {

    val hasAdvantage: Boolean
    val advantageValue: Int

    init {
        // -1 means the advantage type carries no value
        hasAdvantage = advantageType.value != -1
        // A value of 3 gives hasAdvantage true and advantageValue 3; a value of -1 gives false and
        // -1.
        advantageValue = advantageType.value
    }
}
