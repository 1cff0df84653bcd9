/*
 * A single-value enum, so any source held is SEARCH_RESULTS.
 */
package app.favorites

/**
 * Where a favourite was added from.
 */
enum class FavoriteSource {
    SEARCH_RESULTS
}
