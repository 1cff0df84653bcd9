/*
 * Depending on kind, splits a packed range into two ints, reads a long holder's value, or compares
 * both arguments with equals.
 */
package app.mappers

import app.holder.LongHolder

class PairEquality(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        context: Any?,
        other: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                // The high 32 bits come first: packed 0x0000000500000009 gives [5, 9].
                val range = other as PackedRange
                val packed = range.packedValue
                arrayListOf(
                    (packed ushr 32).toInt(),
                    (packed and 0xFFFFFFFFL).toInt(),
                )
            }
            1 -> (other as LongHolder).value
            else -> (context == other)
        }
}
