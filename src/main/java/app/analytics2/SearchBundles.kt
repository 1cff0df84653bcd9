/*
 * Lets callers write the search analytics keys as bundle.putSearchCities(criteria) and the like.
 * Each extension passes its receiver as the first argument of the two-argument helper of the same
 * name. putSearchCriteria leaves page number and sort type null unless they are given.
 */
package app.analytics2

import android.os.Bundle
import app.sort.ActionSource
import search.criteria.SearchCriteria

// The search keys of ListingAnalytics, written into this bundle.

internal fun Bundle.putSearchCriteria(
    listingResultCount: Int?,
    pageNumber: Int? = null,
    searchCriteria: SearchCriteria,
    sortType: ActionSource? = null
) = putSearchCriteria(this, listingResultCount, pageNumber, searchCriteria, sortType)

internal fun Bundle.putSearchCities(searchCriteria: SearchCriteria) = putSearchCities(this, searchCriteria)

internal fun Bundle.putSearchZipCodes(searchCriteria: SearchCriteria) = putSearchZipCodes(this, searchCriteria)

internal fun Bundle.putSearchProvinces(searchCriteria: SearchCriteria) = putSearchProvinces(this, searchCriteria)

internal fun Bundle.putSearchEstateTypes(searchCriteria: SearchCriteria) = putSearchEstateTypes(this, searchCriteria)

internal fun Bundle.putSearchDistributionTypes(searchCriteria: SearchCriteria) = putSearchDistributionTypes(this, searchCriteria)
