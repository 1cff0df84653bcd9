package app.ads

import adrequest.AdDisplayMode
import adrequest.AdRequest
import adrequest.NativeAdRequest
import adrequest.WebAdRequest
import android.os.Bundle
import app.ads.model.AdPlacement
import app.ads3.firstTwoCharsOfNonEmpty
import app.ads3.joinWithComma
import app.ads3.mapProgramFlags
import app.ads3.putNonZeroInt
import app.ads3.rentalCategoryCode
import app.ads3.roundToMagnitude
import app.ads.util.buildPositionString
import com.google.android.gms.ads.AdSize
import com.valrolio.android.ValroLioApp
import search.criteria.SearchCriteria
import search.model.AdvancedCriterion
import search.model.PropertyType

// ---------------------------------------------------------------------------
// Ad request construction class
// ---------------------------------------------------------------------------

/**
 * Builds [AdRequest] configurations for a given ad position of the search
 * listing, with targeting parameters taken from the search criteria.
 *
 * Each ad format has a dedicated builder method that assembles its targeting
 * bundle and delegates to the appropriate ad request constructor.
 */
class AdRequestBuilder {

    companion object {
        /**
         * Returns the ad unit path for the given [position], selecting between
         * rent and buy variants based on [isRent].
         *
         * Returns an empty string when [position] has no matching ad unit.
         */
        @JvmStatic
        fun adUnitPath(position: AdPlacement, isRent: Boolean): String =
            when (position) {
                // Every placement has a rent ("LOCATION") and a buy ("ACHAT") path. "NETWORK_CODE"
                // is part of the literal string and is never substituted here.
                AdPlacement.SEARCH_MASTHEAD -> if (isRent)
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/LOCATION/GENERAL/PAGE-DE-LISTE/BANNER-HAUTE-HABILLAGE"
                else
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/ACHAT/GENERAL/PAGE-DE-LISTE/BANNER-HAUTE-HABILLAGE"

                AdPlacement.SEARCH_NATIVE_GIF -> if (isRent)
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/LOCATION/GENERAL/PAGE-DE-LISTE/NATIVE%d"
                else
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/ACHAT/GENERAL/PAGE-DE-LISTE/NATIVE%d"

                AdPlacement.SEARCH_NATIVE_EXPERT_EYE -> if (isRent)
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/LOCATION/GENERAL/PAGE-DE-LISTE/OEILDELEXPERT"
                else
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/ACHAT/GENERAL/PAGE-DE-LISTE/OEILDELEXPERT"

                AdPlacement.SEARCH_INTER_CLASSIFIED_ADS -> if (isRent)
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/LOCATION/GENERAL/PAGE-DE-LISTE/NATIVE%d"
                else
                    "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/ACHAT/GENERAL/PAGE-DE-LISTE/NATIVE%d"
                else -> ""
            }
    }

    // -----------------------------------------------------------------------
    // Public entry point — selects the correct ad format
    // -----------------------------------------------------------------------

    /**
     * Builds an [AdRequest] for [position].
     *
     * [adPosition] is the list index of the ad slot; it is only used for the
     * native GIF and inter-classified-ads positions.
     */
    fun createAdConfig(
        position: AdPlacement,
        listingSearchCriteria: SearchCriteria,
        dpCodes: List<String>,
        adPosition: Int
    ): AdRequest = when (position) {
        // The masthead is a single slot, so it always passes -1 and its path is never formatted.
        AdPlacement.SEARCH_MASTHEAD ->
            createFluidAdConfig(position, listingSearchCriteria, dpCodes, AdDisplayMode.MASTHEAD, -1)

        AdPlacement.SEARCH_NATIVE_GIF ->
            createNativeAdConfig(position, listingSearchCriteria, dpCodes, adPosition)

        // Expert-eye uses a fixed path, so the slot index is dropped (-1) here. That -1 is also
        // forwarded to the targeting "pos" value.
        AdPlacement.SEARCH_NATIVE_EXPERT_EYE ->
            createNativeAdConfig(position, listingSearchCriteria, dpCodes, -1)

        AdPlacement.SEARCH_INTER_CLASSIFIED_ADS ->
            createFluidAdConfig(position, listingSearchCriteria, dpCodes, AdDisplayMode.INTER_CLASSIFIED, adPosition)
    }

    // -----------------------------------------------------------------------
    // Format builders
    // -----------------------------------------------------------------------

    /**
     * Builds a [NativeAdRequest].
     *
     * @param adPosition Position index used to resolve the formatted unit path.
     *                   Pass -1 to use the literal unit path without formatting.
     */
    fun createNativeAdConfig(
        position: AdPlacement,
        criteria: SearchCriteria,
        dpCodes: List<String>,
        adPosition: Int
    ): NativeAdRequest {
        val isRent = criteria.isRentTransaction()
        val unitPath = adPosition.let {
            // The path for these positions contains "%d", filled with the slot index. For example,
            // index 3 gives ".../NATIVE3". With -1 the path is returned unformatted, so "%d" stays
            // literal.
            if (it != -1) String.format(AdRequestBuilder.adUnitPath(position, isRent), it)
            else AdRequestBuilder.adUnitPath(position, isRent)
        }

        // Native requests always carry the same two template ids, whatever the placement.
        return NativeAdRequest(
            targeting = buildTargetingBundle(position, criteria, dpCodes, adPosition),
            adUnitId = unitPath,
            templateIds = listOf("12063707", "12065888").toList()
        )
    }

    /**
     * Builds a [WebAdRequest] for fluid slots.
     *
     * @param adPosition Position index used to resolve the formatted unit path.
     *                   Pass -1 to use the literal unit path without formatting.
     * @param displayMode Display mode of the slot (masthead or inter-classified ads).
     */
    fun createFluidAdConfig(
        position: AdPlacement,
        criteria: SearchCriteria,
        dpCodes: List<String>,
        displayMode: AdDisplayMode,
        adPosition: Int
    ): WebAdRequest {
        val isRent = criteria.isRentTransaction()

        val unitPath = adPosition.let {
            if (it != -1) String.format(AdRequestBuilder.adUnitPath(position, isRent), it)
            else AdRequestBuilder.adUnitPath(position, isRent)
        }
        // Fluid slots always request AdSize.FLUID. The display mode only distinguishes masthead
        // from inter-classified rendering.
        return WebAdRequest(
            adUnitId = unitPath,
            targeting = buildTargetingBundle(position, criteria, dpCodes, adPosition),
            adSize = AdSize.FLUID,
            type = displayMode
        )
    }

    // -----------------------------------------------------------------------
    // Targeting bundle
    // -----------------------------------------------------------------------

    /**
     * Builds the [Bundle] of targeting key-value pairs for the current search.
     *
     * In the DEV environment a fixed test payload is returned instead,
     * bypassing the criteria mapping entirely.
     *
     * @param position   The ad slot, forwarded as the "pos" key.
     * @param criteria   The search criteria mapped to targeting keys.
     * @param dpCodes    Postal-code list forwarded as "cp" and, reduced to departments, as "geodp".
     * @param adPosition Index of the ad slot, or -1.
     */
    fun buildTargetingBundle(
        position: AdPlacement,
        criteria: SearchCriteria,
        dpCodes: List<String>,
        adPosition: Int
    ): Bundle {
        // The DEV build sends a fixed payload that only keeps "pos". The "testinterne" flag and a
        // single postal code replace every criteria-derived key.
        if (ValroLioApp.BuildEnvironment.current() == ValroLioApp.BuildEnvironment.DEV) {
            return Bundle().apply {
                putString("testinterne", "1")
                putStringArrayList("cp", arrayListOf("75018"))
                putString("pos", buildPositionString(position, adPosition))
            }
        }

        val posString = buildPositionString(position, adPosition)

        return Bundle().apply {
            // ── Price range (rounded according to the transaction type) ──
            criteria.priceMax?.let {
                // The price is truncated to Int before rounding, and putNonZeroInt is used, so a
                // value that rounds to zero is presumably left out of the bundle.
                putNonZeroInt("pxmax", it.toInt().roundToMagnitude(criteria.isRentTransaction()))
            }
            criteria.priceMin?.let {
                putNonZeroInt("pxmin", it.toInt().roundToMagnitude(criteria.isRentTransaction()))
            }

            // ── Area range (rounded down to 10 m²) ──────────────────────
            criteria.areaMax?.let {
                // Area is floored to a multiple of 10 from its absolute value. For example, 87
                // becomes 80 and -87 becomes 80. Values under 10 round to 0.
                putNonZeroInt("surfacemax", (Math.floor(Math.abs(it.toInt() / 10.0)) * 10).toInt())
            }
            criteria.areaMin?.let {
                putNonZeroInt("surfacemin", (Math.floor(Math.abs(it.toInt() / 10.0)) * 10).toInt())
            }

            // The country key is always set to the same fixed value, for every search.
            putString("pays", "250")

            // ── Room / bedroom filters ───────────────────────────────────
            criteria.rooms?.let {
                // joinToString uses the default ", " separator, unlike the comma-only
                // joinWithComma used for the other list keys.
                putString("nb_pieces", it.joinToString())
            }
            criteria.bedrooms?.let {
                putString("nb_chambres", it.joinToString())
            }

            putString("pos", posString)

            // ── Property types ───────────────────────────────────────────
            criteria.propertyTypesIds?.let {
                putString("idtypebien", PropertyType.fromIds(it).joinWithComma())
            }

            // ── Transaction types ────────────────────────────────────────
            criteria.transactionTypesIds?.let {
                putString("idtt", it.rentalCategoryCode())
            }

            // ── Location targeting: department prefix + full postal code ─
            putString("geodp", dpCodes.firstTwoCharsOfNonEmpty().joinWithComma())
            putString("cp", dpCodes.joinWithComma())

            // ── Advanced criteria → commodites tag ──────────────────────
            criteria.advancedCriteriaIds?.let { ids ->
                val commodites: List<String> = ids
                    .map { AdvancedCriterion.fromId(it) }
                    .mapNotNull { it?.targetingValues }
                    .flatten()
                // Unknown advanced-criterion ids map to null and are dropped. Each known id can
                // contribute several values, so the list is flattened.
                putString("commodites", commodites.joinWithComma())
            }

            // ── Program flags → naturebien tag (purchase transactions only) ──
            if (!criteria.isRentTransaction() && criteria.transactionTypesIds != null) {
                val flags = criteria.transactionTypesIds!!.mapProgramFlags().joinWithComma()
                putString("naturebien", flags)
            }
        }
    }

}
