package app.types

/**
 * The sort orders of a listing search, with the sortBy value the search parameters send for each.
 */
enum class ActionSource(val value: Int) {
    DEFAULT(0),
    NEW_TO_OLD(1),
    LOW_TO_HIGH(2),
    HIGH_TO_LOW(3),
    SMALL_TO_LARGE(4),
    LARGE_TO_SMALL(5)
}
