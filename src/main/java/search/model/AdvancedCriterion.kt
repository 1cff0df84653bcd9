/*
 * Wraps a ConvenienceType and derives its ad targeting values from the enum constant's name.
 */
package search.model

import app.listing.model.ConvenienceType

/**
 * An advanced criterion (convenience) of a search and the values the ad targeting's
 * "commodites" key gives it: the convenience's name in lower case.
 */
class AdvancedCriterion(val convenience: ConvenienceType) {

    /**
     * Kotlin's lowercase uses the invariant locale, so a constant named ABC_DEF gives abc_def
     * whatever the device language.
     */
    val targetingValues: List<String>
        get() = listOf(convenience.name.lowercase())

    companion object {
        /** The criterion of that advanced criteria id, or null for an id no convenience has. */
        @JvmStatic
        fun fromId(id: Int): AdvancedCriterion? = ConvenienceType.fromCode(id)?.let { AdvancedCriterion(it) }
    }
}
