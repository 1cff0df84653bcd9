package app.fontscale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : Converter {

    /**
     * Both tables are indexed in step and the interpolation reads the last entry, so they must
     * match in length and be nonempty.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    /**
     * Converters with the same table contents are equal. `hashCode` uses the same contents so
     * hashed lookups stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            other !is FontScaleConverter -> false
            else -> {
                fromSpValues.contentEquals(other.fromSpValues) &&
                        toDpValues.contentEquals(other.toDpValues)
            }
        }
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        val fromSpString = fromSpValues.contentToString()
        val toDpString = toDpValues.contentToString()
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpString +
                ", toDpValues=" + toDpString +
                '}'
    }

    object Interpolator {
        @Suppress("UnnecessaryVariable")
        fun interpolate(t: Float, xArray: FloatArray, yArray: FloatArray): Float {
            val x = abs(t)
            val sign = t.sign
            // Binary search the xArray for nearby values.
            val j = xArray.binarySearch(x)
            if (j >= 0) {
                // The position was found exactly in the xArray.
                return yArray[j] * sign
            }
            // (-j - 1) is the position where the value should be inserted, but it is not currently
            // present. The component values can be found at (j-1) and insertion point j.
            val k = -j - 1 - 1
            // Apply linear interpolation if possible.
            val ret: Float = when {
                // Past the last point the curve scales linearly, e.g. last (12, 24) with x = 20
                // gives 24 / 12 * 20 = 40.
                k >= xArray.size - 1 -> {
                    // Use proportional scaling based on the last value if it is nonzero.
                    val lastX = xArray[xArray.size - 1]
                    val lastY = yArray[xArray.size - 1]
                    if (lastX == 0f) {
                        return 0f
                    } else {
                        (lastY / lastX) * x
                    }
                }
                // With a first point of (8, 16), x = 4 gives t = 0.5 and a result of 8.
                k == -1 -> {
                    // x is lower than the first point in the list, so interpolate between
                    // <0, 0> and the first point.
                    val highX = xArray[0]
                    val highY = yArray[0]
                    val lowX = 0f
                    val lowY = 0f
                    if (highX == lowX) {
                        // Guard against NaN.
                        0f
                    } else {
                        val t = (x - lowX) / (highX - lowX)
                        val bounded = max(0f, min(1f, t))
                        bounded * (highY - lowY) + lowY
                    }
                }
                else -> {
                    // Otherwise, two adjacent points can be found.
                    val lowX = xArray[k]
                    val highX = xArray[k + 1]
                    val lowY = yArray[k]
                    val highY = yArray[k + 1]
                    if (lowX == highX) {
                        // Guard against NaN.
                        lowY
                    } else {
                        val t = (x - lowX) / (highX - lowX)
                        val bounded = max(0f, min(1f, t))
                        bounded * (highY - lowY) + lowY
                    }
                }
            }
            return ret * sign
        }
    }
}
