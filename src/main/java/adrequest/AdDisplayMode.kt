/*
 * Two constants; by declaration order MASTHEAD has ordinal 0 and INTER_CLASSIFIED ordinal 1.
 */
package adrequest

/**
 * How a web ad slot is shown: as the masthead above the results or between the listings.
 */
enum class AdDisplayMode {
    MASTHEAD,
    INTER_CLASSIFIED
}
