/*
 * index returns the ordinal, so reordering the constants moves each choice to a different chip
 * place.
 */
package criteria

/**
 * The property type choices of the refine screen, each with the property type ids it searches
 * (the API's propertyTypesIds) and its place among the chips (index). The main choices span the
 * chip range rangeStart..rangeEnd; the further ones, shown under "more", have -1.
 */
enum class PropertyType(val types: IntArray, val rangeStart: Int, val rangeEnd: Int) {
    /**
     * A main choice's range is one chip wide and equals its ordinal.
     */
    HOUSE(intArrayOf(2, 7, 30), 0, 0),
    APARTMENT(intArrayOf(1, 6, 14, 31), 1, 1),
    /**
     * -1 marks the choices that sit outside the chip range.
     */
    LAND(intArrayOf(3), -1, -1),
    COMMERCIAL(intArrayOf(4), -1, -1),
    PARKING(intArrayOf(12), -1, -1);

    val index: Int
        get() = ordinal
}
