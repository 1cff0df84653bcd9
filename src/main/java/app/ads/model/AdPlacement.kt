/*
 * Names the four ad slots of the search results that buildPositionString turns into pos values.
 */
package app.ads.model

/**
 * The ad slots of the search result list; each has a rent and a buy ad unit path.
 */
enum class AdPlacement {
    SEARCH_MASTHEAD,
    SEARCH_NATIVE_GIF,
    SEARCH_NATIVE_EXPERT_EYE,
    SEARCH_INTER_CLASSIFIED_ADS
}
