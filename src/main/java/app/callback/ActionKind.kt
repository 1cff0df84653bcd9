/*
 * The second axis of ListingCallback.sendAction, next to ActionType.
 */
package app.callback

/**
 * How a callback action counts: an addition or a conversion.
 */
enum class ActionKind {
    ADD,
    CONVERSION
}
