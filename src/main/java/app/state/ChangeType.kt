/*
 * Listeners of observable lists branch on these values; inserting an entry before RESET would
 * shift its ordinal.
 */
package app.state

/**
 * What changed in an observable list.
 */
enum class ChangeType {
    ADD,
    INSERT,
    INSERT_RANGE,
    REMOVE,
    // Fifth (ordinal 4), as the refine screen's list listeners read a cleared list.
    RESET,
    CLEARED,
    REPLACE,
}
