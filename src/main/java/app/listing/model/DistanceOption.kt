/*
 * Fixed search widening radii in kilometres; selector position follows declaration order, so ZERO
 * is 0 and TWENTY_KILOMETERS 5.
 */
package app.listing.model

/**
 * Radius, in kilometres, by which a search widens around its locations; the criteria keep it as
 * enlargementDistance.
 */
enum class DistanceOption(val value: Float) {
    ZERO(0f),
    ONE_KILOMETER(1f),
    TWO_AND_HALF_KILOMETERS(2.5f),
    FIVE_KILOMETERS(5f),
    TEN_KILOMETERS(10f),
    TWENTY_KILOMETERS(20f);

    // Index of the option in the distance selector.
    val position: Int
        get() = ordinal
}
