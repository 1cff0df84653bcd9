package app.types

/**
 * The advanced criteria (conveniences) a search can ask for, with the id the criteria's
 * advancedCriteriaIds hold for each.
 */
enum class Feature(val code: Int) {
    BASEMENT(1),
    PARKING(2),
    BALCONY_TERRACE(3),
    GARDEN(4),
    SWIMMING_POOL(5),
    AIR_CONDITIONER(6),
    LIFT(7),
    RECENTLY_RENOVATED(8);

    companion object {

        /** The criterion of that id, or null for an id no criterion has. */
        @JvmStatic
        fun fromCode(id: Int): Feature? = values().find { it.code == id }
    }
}
