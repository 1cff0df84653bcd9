/*
 * Builds a listing row's place line from its city, district and zip code.
 */
package na

import app.actions.ResourceStrings

/**
 * A listing row's place: city and district, then the zip code in brackets when known, e.g.
 * "Paris 15e (75015)".
 */
class AddressFormatter(val strings: ResourceStrings) {
    fun format(city: String, zipCode: String, district: String): String {
        // Blank parts are dropped; for example, "Lyon" with a blank district and a blank zip gives
        // "Lyon".
        val place = listOf(city, district).filter { it.isNotBlank() }.joinToString(" ")
        return if (zipCode.isBlank()) place else "$place ($zipCode)"
    }
}
