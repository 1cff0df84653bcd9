/*
 * Groups the API's property type ids into kinds. fromCode scans the kinds in declaration order and
 * returns the one whose ids contain the given id.
 */
package app.types

/**
 * The kinds of property, each with the API's property type ids it covers (code). The analytics map
 * them by declaration order, so the order is part of the meaning.
 */
enum class EstateType(val code: IntArray) {
    /**
     * For example, ids 2 and 30 both give HOUSE, while 10, which no list holds, gives null.
     */
    HOUSE(intArrayOf(2, 30)),
    APARTMENT(intArrayOf(1)),
    LAND(intArrayOf(3)),
    LOFT(intArrayOf(6)),
    CASTLE(intArrayOf(11)),
    VILLA(intArrayOf(7)),
    CHALET(intArrayOf(8)),
    FARM(intArrayOf(13)),
    BUILDING(intArrayOf(5)),
    PROPERTY(intArrayOf(14, 31)),
    MANSION(intArrayOf(9)),
    BUSINESS(intArrayOf(4)),
    PARKING(intArrayOf(12)),
    OTHERS(intArrayOf(17));

    companion object {

        /** The kind that covers that id, or null for an id no kind covers. */
        @JvmStatic
        fun fromCode(id: Int): EstateType? = values().find { id in it.code }
    }
}
