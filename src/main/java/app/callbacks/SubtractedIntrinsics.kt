/*
 * Derives intrinsic sizes by converting each base padding value to pixels with the given density
 * and subtracting the matching intrinsic of inner. Each result is clamped at zero. All four
 * methods follow this pattern, equality requires both parts to match, and toString shows the
 * subtraction.
 */
package app.callbacks

import units.Density
import units.LayoutDirection

class SubtractedIntrinsics(@JvmField val base: IntrinsicPadding, @JvmField val inner: IntrinsicMeasurer) : IntrinsicMeasurer {

    override fun equals(obj: Any?): kotlin.Boolean {
        if (this === obj) {
            return true
        }
        return obj is SubtractedIntrinsics && obj.base == base && obj.inner == inner
    }

    override fun hashCode(): Int = inner.hashCode() + (base.hashCode() * 31)

    override fun maxIntrinsicHeight(density: Density, layoutDirection: LayoutDirection): Int {
        // Example: if base.maxHeight rounds to 24 px, an inner value of 30 gives -6, which is
        // clamped to 0, while an inner value of 10 gives 14.
        val height = density.roundToPx(base.maxHeight) - inner.maxIntrinsicHeight(density, layoutDirection)
        return if (height >= 0) height else 0
    }

    override fun maxIntrinsicWidth(density: Density): Int {
        val width = density.roundToPx(base.maxWidth) - inner.maxIntrinsicWidth(density)
        return if (width >= 0) width else 0
    }

    override fun minIntrinsicHeight(density: Density, layoutDirection: LayoutDirection): Int {
        val height = density.roundToPx(base.minHeight) - inner.minIntrinsicHeight(density, layoutDirection)
        return if (height >= 0) height else 0
    }

    override fun minIntrinsicWidth(density: Density): Int {
        val width = density.roundToPx(base.minWidth) - inner.minIntrinsicWidth(density)
        return if (width >= 0) width else 0
    }

    override fun toString(): String = "($base - $inner)"
}
