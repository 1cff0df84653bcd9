/*
 * Maps stored search entities to home search data, keeping only each entity's listing search
 * criteria, in the same order.
 */
package app.listing.mapper

import app.home.data.HomeSearchData
import app.listing.store.SearchEntity
import io.reactivex.functions.Function

class SearchEntityMapper: Function<List<SearchEntity>, List<HomeSearchData>>{

    override fun apply(searchEntities: List<SearchEntity>): List<HomeSearchData> = searchEntities.map {
        HomeSearchData(it.listingSearchCriteria)
    }
}
