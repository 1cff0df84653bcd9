package app.state

/**
 * What changed in an observable list.
 */
enum class ChangeType {
    ADD,
    INSERT,
    INSERT_RANGE,
    REMOVE,
    CLEARED,
    RESET,
    REPLACE,
}
