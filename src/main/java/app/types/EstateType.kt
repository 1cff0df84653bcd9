package app.types

/**
 * The kinds of property as the analytics report them, by the API's property type id (code). The
 * analytics map them by declaration order, so the order is part of the meaning.
 */
enum class EstateType(val code: Int) {
    HOUSE(2),
    APARTMENT(1),
    LAND(3),
    LOFT(6),
    CASTLE(8),
    MANSION(9),
    STUDIO(14),
    VILLA(7),
    BUILDING(10),
    FARMHOUSE(11),
    DUPLEX(30),
    COMMERCIAL(4),
    PARKING(12),
    OTHER(13);

    companion object {

        /** The kind of that id, or null for an id no kind has. */
        @JvmStatic
        fun fromCode(code: Int): EstateType? = values().find { it.code == code }
    }
}
