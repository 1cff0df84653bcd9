/*
 * Parent data with fill fixed to true and no weight. Since fill never varies, every two instances
 * compare equal and share one hash code.
 */
package app.callbacks

class RowColumnParentData {
    val fill: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        return fill == other.fill
    }

    override fun hashCode(): Int = ((0.0f.hashCode() * 31 + fill.hashCode()) * 31 + 0) * 31

    override fun toString(): String =
        "RowColumnParentData(weight=0.0, fill=" + fill + ", crossAxisAlignment=" + null + ", flowLayoutData=null)"
}
