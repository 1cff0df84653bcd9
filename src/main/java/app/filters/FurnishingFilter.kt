/*
 * value is the code sent for the choice; for all three constants the ordinal and the code are
 * equal.
 */
package app.filters

/**
 * The furnishing a rental search asks for, by its API code: either state (UNDEFINED), furnished
 * or unfurnished.
 */
enum class FurnishingFilter(val value: Int) {
    UNDEFINED(0),
    FURNISHED(1),
    UNFURNISHED(2)
}
