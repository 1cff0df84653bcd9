/*
 * Base for a color space with an id in -1..63, a packed model and a non-empty name, whose
 * subclasses supply component ranges and the two conversions to and from a connection space. The
 * shared helpers route every conversion through those two abstract methods, and the init checks
 * reject a bad id or empty name before the object can be used. Two spaces are equal only with the
 * same runtime class, id and name and a model that ColorModel.areEqual accepts.
 */
package colorspace

import colors.ColorConversions
import crash.reporting.LongHashing

public abstract class ColorSpace2(
    public val colorId: Int,
    public val packedModel: Long,
    public val name: String,
) {
    public abstract fun getMinValue(component: Int): Float
    public abstract fun getMaxValue(component: Int): Float
    public abstract fun toConnectionSpace(values: FloatArray): FloatArray
    public abstract fun fromConnectionSpace(values: FloatArray): FloatArray

    init {
        if (name.length == 0) {
            throw IllegalArgumentException(
                "The name of a color space cannot be null and must contain at least 1 character"
            )
        }
        require(colorId in -1..63) { "The id must be between -1 and 63" }
    }

    public open val isWideGamut: Boolean get() = false

    public open fun convertToZ(x: Float, y: Float, z: Float): Float =
        fromConnectionSpace(floatArrayOf(x, y, z))[2]

    public open fun transformTo(
        x: Float, y: Float, z: Float,
        alpha: Float, destination: ColorSpace2,
    ): Long {
        // The component count is kept in the upper 32 bits of the packed model
        val componentCount = (packedModel shr 32).toInt()
        // conn needs at least three slots: if the upper half of packedModel is below 3, the write
        // to index 2 throws ArrayIndexOutOfBoundsException; for example 3L shl 32 gives a count of
        // exactly 3.
        val conn = FloatArray(componentCount)
        conn[0] = x
        conn[1] = y
        conn[2] = z
        val connSpace = toConnectionSpace(conn)
        return ColorConversions.toColor(
            connSpace[0], connSpace[1], connSpace[2], alpha, destination
        )
    }

    public open fun packConnectionXy(x: Float, y: Float, z: Float): Long {
        val connSpace = fromConnectionSpace(floatArrayOf(x, y, z))
        // The mask keeps a negative raw-bits Int from sign-extending over the upper half; the
        // first component's bits land in bits 63..32, the second's in 31..0, and the third is
        // dropped.
        return ( (connSpace[0].toRawBits().toLong() and 0xFFFFFFFFL) shl 32) or
            (connSpace[1].toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSpace2 || this.javaClass != other.javaClass) return false
        if (colorId != other.colorId) return false
        if (name != other.name) return false
        return ColorModel.areEqual(packedModel, other.packedModel)
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result = LongHashing.combine(
            result, 31 , packedModel
        )
        return result + colorId
    }

    final override fun toString(): String =
        "$name (id=$colorId, model=${ColorModel.describe(packedModel)})"
}
