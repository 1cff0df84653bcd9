package app.analytics2

import android.os.Bundle
import app.listing5.Listing
import app.types.ActionSource
import app.types.EstateType
import app.types.Feature
import app.filters.TransactionType
import search.criteria.SearchCriteria

/**
 * Unknown property type ids give a null EstateType, which estateTypeCode reports as "unknown"
 * rather than failing.
 */
internal fun putListingEstateType(bundle: Bundle, listing: Listing) {
    bundle.putString(KEY_ESTATE_TYPE_GLOBAL, estateTypeCode(EstateType.fromCode(listing.propertyTypeId)))
}

internal fun putListingDistributionType(bundle: Bundle, listing: Listing) {
    // Only RENT maps to "1"; every other transaction type, including an unknown id, is reported as
    // "2".
    bundle.putString(KEY_DISTRIBUTION_TYPE_GLOBAL, if (TransactionType.fromId(listing.transactionTypeId) == TransactionType.RENT) "1" else "2")
}

/**
 * Builds one item bundle per listing, in list order, and stores them all under "items" with euro
 * as currency.
 */
internal fun putListingItems(bundle: Bundle, listName: String, listings: List<Listing>) {
    var i = 0
    val array = listings.map { listing ->
        val item = Bundle()
        // Captures the zero-based position before incrementing, so the first listing gets index 0,
        // the second 1, and so on.
        val i2 = i
        i++
        item.putString("item_list_name", listName)
        item.putString("item_id", listing.id)
        item.putInt("index", i2)
        item.putInt("price", listing.price)
        item.putString("item_category", estateTypeCode(EstateType.fromCode(listing.propertyTypeId)))
        item.putString("item_brand", if (TransactionType.fromId(listing.transactionTypeId) == TransactionType.RENT) "1" else "2")
        item.putString("item_variant", "ACME-Mobile")
        item.putString("item_name", "classified")
        item.putInt("item_nb_bedrooms", listing.bedrooms)
        item.putInt("item_nb_rooms", listing.rooms)
        item.putInt("item_indoor_surface", listing.area)
        item.putString("item_zip_code", listing.zipCode)
        item.putString("item_category3", getItemCategory3(listing))
        item.putString("item_conversion_type", null)
        item.putString("item_promotion", listing.offerName)
        // 99 marks a listing without promotion
        item.putString("item_promotion_type", listing.promotionType.toString().takeUnless { listing.promotionType == 99 })
        item.putString("item_promotion_marketing_type", null)
        // Branches follow the declaration order of EstateType
        item.putString("item_business_type", when (EstateType.fromCode(listing.propertyTypeId)?.ordinal) {
            null, 2, 12, 13 -> "other"
            1, 0, 3, 4, 5, 7, 9, 6, 10 -> "living"
            8, 11 -> "business"
            else -> throw NoWhenBranchMatchedException()
        })
        item.putString("item_client_id", listing.agencyIdRcu)
        item.putString("item_client_type", null)
        item.putString("item_investment_type", null)
        item.putString("item_building_state", "unknown")
        item.putString("item_year_of_construction", null)
        item.putString("item_energy_certificate", listing.energyDiagnosis.displayValue.energyPerformance.category)
        item.putString("item_outdoor_terrace_exists", if (listing.hasTerrace) "true" else "false")
        item.putString("item_type_use", null)
        item.putString("item_geolocation", null)
        item.putInt("item_nb_picture", listing.photos.size)
        item.putString("item_rating", null)
        item.putString("item_energy", null)
        item.putString("item_kitchen_type", null)
        // Land surface is always sent as -1 because no listing value feeds it.
        item.putInt("item_land_surface", -1)
        item.putInt("item_outdoor_surface", listing.gardenArea)
        item.putString("item_country", "France")
        item.putString("item_city", listing.city)
        // Any positive parking count reports "true"; zero or negative reports "false".
        item.putString("item_parking", if (listing.parkings > 0) "true" else "false")
        item.putString("item_media", null)
        return@map item
    }.toTypedArray()
    bundle.putParcelableArray("items", array)
    bundle.putString("currency", "eur")
}

internal fun putSearchCities(bundle: Bundle, listingSearchCriteria: SearchCriteria) {
    // Keeps locations of type 99 or 2 as cities; with no locations the key is stored as null
    // rather than an empty string.
    bundle.putString(KEY_CITY, listingSearchCriteria.locations?.let { locations ->
        locations.filter { location ->
            location.type == 99 || location.type == 2
        }.map { location -> location.name }.joinWithPipe()
    })
}

internal fun putSearchZipCodes(bundle: Bundle, listingSearchCriteria: SearchCriteria) {
    // Empty postal codes are dropped, so locations [75001, "", 69002] give "75001|69002".
    bundle.putString(KEY_ZIP_CODE, listingSearchCriteria.locations?.let { locations ->
        locations.map { location -> location.zipCode }.filter { postalCode -> postalCode.isNotEmpty() }.joinWithPipe()
    })
}

internal fun putSearchProvinces(bundle: Bundle, listingSearchCriteria: SearchCriteria) {
    bundle.putString(KEY_PROVINCE, listingSearchCriteria.locations?.let { locations ->
        locations.filter { location ->
            location.type == 1
        }.map { location -> location.name }.joinWithPipe()
    })
}

internal fun putSearchEstateTypes(bundle: Bundle, listingSearchCriteria: SearchCriteria) {
    // One code per requested type, duplicates kept: two types that both map to "av_5" yield
    // "av_5|av_5".
    bundle.putString(KEY_ESTATE_TYPE_GLOBAL, listingSearchCriteria.propertyTypesIds?.map { id -> estateTypeCode(EstateType.fromCode(id)) }?.joinWithPipe())
}

internal fun putSearchDistributionTypes(bundle: Bundle, listingSearchCriteria: SearchCriteria) {
    bundle.putString(KEY_DISTRIBUTION_TYPE_GLOBAL, listingSearchCriteria.transactionTypesIds?.map { id -> if (TransactionType.fromId(id) == TransactionType.RENT) "1" else "2" }?.joinWithPipe())
}

/**
 * Writes all search keys even when a criterion is absent; absent values are stored as null so each
 * key is always present.
 */
internal fun putSearchCriteria(bundle: Bundle, listingResultCount: Int?, pageNumber: Int?, listingSearchCriteria: SearchCriteria, sortType: ActionSource?) {
    // Branches follow the declaration order of EstateType
    bundle.putString(KEY_BUSINESS_TYPE, listingSearchCriteria.propertyTypesIds?.map { id -> when (EstateType.fromCode(id)?.ordinal) {
        null, 2, 12, 13 -> "other"
        1, 0, 3, 4, 5, 7, 9, 6, 10 -> "living"
        8, 11 -> "business"
        else -> throw NoWhenBranchMatchedException()
    } }?.toSet()?.joinWithPipe())
    bundle.putString(KEY_LOCATION, null)
    bundle.putString(KEY_PRICE_MAX, listingSearchCriteria.priceMax?.toString())
    bundle.putString(KEY_PRICE_MIN, listingSearchCriteria.priceMin?.toString())
    bundle.putString(KEY_SEARCH_TYPE, "location")
    bundle.putString(KEY_SORTING, when (sortType) {
        null -> null
        ActionSource.DEFAULT -> "recommendation"
        ActionSource.NEW_TO_OLD -> "date"
        ActionSource.LOW_TO_HIGH -> "price_low_to_high"
        ActionSource.HIGH_TO_LOW -> "price_high_to_low"
        ActionSource.SMALL_TO_LARGE -> "surface_smallest_to_largest"
        ActionSource.LARGE_TO_SMALL -> "surface_largest_to_smallest"
    })
    // Feature ids that Feature.fromCode does not recognise are skipped, and the set keeps each
    // label once; no criteria give an empty string, not null.
    bundle.putString(KEY_ADVANCED_CRITERIA, buildSet {
        listingSearchCriteria.advancedCriteriaIds?.forEach { id ->
            Feature.fromCode(id)?.let { feature ->
                add(when (feature) {
                    Feature.BASEMENT -> "hasBasement"
                    Feature.PARKING -> "hasParking"
                    Feature.BALCONY_TERRACE -> "hasTerrace"
                    Feature.GARDEN -> "hasGarden"
                    Feature.SWIMMING_POOL -> "hasSwimmingPool"
                    Feature.AIR_CONDITIONER -> "hasAirConditioner"
                    Feature.LIFT -> "hasLift"
                    Feature.RECENTLY_RENOVATED -> "isRenovated"
                })
            }
        }
    }.joinWithPipe())
    // Room choices are joined in their stored order, e.g. 2 and 3 become "2|3".
    bundle.putString(KEY_ROOMS, listingSearchCriteria.rooms?.toList()?.joinWithPipe())
    bundle.putString(KEY_BEDROOMS, listingSearchCriteria.bedrooms?.toList()?.joinWithPipe())
    bundle.putString(KEY_AREA_MAX, listingSearchCriteria.areaMax?.toString())
    bundle.putString(KEY_AREA_MIN, listingSearchCriteria.areaMin?.toString())
    bundle.putString(KEY_RESULT_COUNT, listingResultCount?.toString())
    bundle.putString(KEY_PAGE_COUNT, pageNumber?.toString())
    bundle.putString(KEY_AROUND_COUNT, listingSearchCriteria.enlargementDistance?.toString())
    bundle.putString(KEY_COUNTRY, "France")
}

// Branches follow the declaration order of EstateType
internal fun getItemCategory3(listing: Listing) = when (EstateType.fromCode(listing.propertyTypeId)?.ordinal) {
    // An unresolved type and ordinals 4, 11 and 13 share the "unknown" category; an ordinal beyond
    // 13 throws.
    null, 4, 11, 13 -> "unknown"
    1 -> "1"
    0, 5 -> "2"
    3 -> "9"
    7 -> "13"
    9 -> "2.27"
    6 -> "14"
    10 -> "11"
    8 -> "19"
    2 -> "4"
    12 -> "3"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * A null or non-RENT type falls into the "2" branch, so the result is "buy"; the empty-string
 * branch is never reached.
 */
internal fun getDistributionTypeLabel(transactionType: TransactionType?)= when (if (transactionType == TransactionType.RENT) "1" else "2") {
    "2" -> "buy"
    "1" -> "rent"
    else -> ""
}

// Branches follow the declaration order of EstateType
internal fun estateTypeCode(estateType: EstateType?) = when (estateType?.ordinal) {
    null -> "unknown"
    1, 3 -> "av_2"
    0, 4, 5, 7, 9, 6, 8 -> "av_5"
    10 -> "av_3"
    11 -> "av_13"
    2 -> "av_9"
    12 -> "av_8"
    13 -> "av_6"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * An empty iterable joins to an empty string.
 */
internal fun <T> Iterable<T>.joinWithPipe() = joinToString("|")

internal const val KEY_SCREEN_CLASS = "screen_class"
internal const val KEY_SCREEN_NAME = "screen_name"
internal const val KEY_PLATFORM = "av_platform"
internal const val KEY_TRAFFIC_TYPE = "traffic_type"
private const val KEY_DISTRIBUTION_TYPE_GLOBAL = "av_distribution_type_global"
private const val KEY_ESTATE_TYPE_GLOBAL = "av_estate_type_global"
private const val KEY_ZIP_CODE = "av_zip_code"
private const val KEY_CITY = "av_city"
private const val KEY_PROVINCE = "av_province"
private const val KEY_BUSINESS_TYPE = "av_s_business_type"
private const val KEY_LOCATION = "av_s_location"
private const val KEY_PRICE_MAX = "av_s_price_max"
private const val KEY_PRICE_MIN = "av_s_price_min"
private const val KEY_SEARCH_TYPE = "av_s_search_type"
private const val KEY_SORTING = "av_s_sorting"
private const val KEY_ADVANCED_CRITERIA = "av_s_advanced_criteria"
private const val KEY_ROOMS = "av_s_room_nb"
private const val KEY_BEDROOMS = "av_s_nb_bedroom"
private const val KEY_AREA_MAX = "av_s_estate_space_max"
private const val KEY_AREA_MIN = "av_s_estate_space_min"
private const val KEY_RESULT_COUNT = "av_s_results_nb"
private const val KEY_PAGE_COUNT = "av_s_page_nb"
private const val KEY_AROUND_COUNT = "av_s_results_around"
private const val KEY_COUNTRY = "av_s_country"
