/*
 * Source screen of a listing action; DETAIL is its only value.
 */
package app.callback

/**
 * The screen a callback action comes from.
 */
enum class ScreenKind {
    DETAIL
}
