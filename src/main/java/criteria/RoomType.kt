/*
 * label and id both return code, and index returns the ordinal. So for ONE to FIVE, index is
 * always code minus one.
 */
package criteria

/**
 * Room (or bedroom) counts offered by the refine screen; FIVE stands for five or more. code is the
 * value the criteria hold.
 */
enum class RoomType(val code: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    val index: Int
        get() = ordinal

    /** The count shown and searched for a room choice. */
    val label: Int
        get() = code

    val id: Int
        get() = code
}
