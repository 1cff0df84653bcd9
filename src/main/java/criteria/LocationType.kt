/*
 * Adding a constant also requires a header string in the results adapter's when.
 */
package criteria

/**
 * The kinds of places a location search answers with, each shown under its own header in the
 * results.
 */
enum class LocationType {
    CITIES,
    CITIES_ALL_CP,
    DEPARTMENTS,
    DISTRICTS
}
