/*
 * Lists eight yes/no search conveniences, each with a stable code and a chip index taken from
 * declaration order.
 */
package app.listing.model

/**
 * The conveniences (advanced criteria) a search can ask for; code is the id the criteria's
 * advancedCriteriaIds hold, index the chip's place. maxCount is null: each is a yes/no choice.
 */
enum class ConvenienceType(val code: Int, val maxCount: Int? = null) {
    BASEMENT(1),
    PARKING(2),
    BALCONY_TERRACE(3),
    GARDEN(4),
    SWIMMING_POOL(5),
    AIR_CONDITIONER(6),
    LIFT(7),
    RECENTLY_RENOVATED(8);

    /**
     * BASEMENT is 0 and RECENTLY_RENOVATED 7; moving an entry changes its index but not its code.
     */
    val index: Int
        get() = ordinal

    companion object {

        /** The convenience of that code, or null for a code no convenience has. */
        @JvmStatic
        fun fromCode(code: Int): ConvenienceType? = values().find { it.code == code }
    }
}
