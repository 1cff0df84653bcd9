package app.ads

/**
 * What the search screen hands its result list (SearchResultsViewModel.adMerger) to merge the ad
 * slots into the listings.
 */
class SearchItemBuilder
