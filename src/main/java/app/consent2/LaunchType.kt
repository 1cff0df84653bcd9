/*
 * IGNORED has ordinal 0 and STARTED ordinal 1, following declaration order.
 */
package app.consent2

/**
 * What became of a consent launch: IGNORED when nothing was shown or it was dismissed, STARTED
 * when the consent screen was opened.
 */
enum class LaunchType {
    IGNORED,
    STARTED
}
