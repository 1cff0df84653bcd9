/*
 * index and position hold the same number, so both views index the same way. UNKNOWN's -1 must be
 * checked before either is used as an array index.
 */
package enums

/**
 * A rank of an energy diagnosis, A to G, or UNKNOWN when there is none.
 * [index] is the rank's arrow and colour index in the standard view, [position] its segment in the
 * light view's gauge; both are -1 for UNKNOWN.
 */
enum class EnergyRank(val index: Int, val letter: String) {
    /**
     * A to G take indexes 0 to 6 in declaration order, the same as their ordinals.
     */
    A(0, "A"),
    B(1, "B"),
    C(2, "C"),
    D(3, "D"),
    E(4, "E"),
    F(5, "F"),
    G(6, "G"),
    UNKNOWN(-1, "");

    val position: Int
        get() = index

    val isUnknown: Boolean
        get() = this == UNKNOWN

    /** An unknown rank shows the error message instead of the arrows. */
    val isError: Boolean
        get() = isUnknown

    /**
     * hasRating is always the negation of isError.
     */
    val hasRating: Boolean
        get() = !isUnknown
}
