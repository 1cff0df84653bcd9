/*
 * Measures a box-style layout: every child is measured against the same constraints, and the box
 * takes the largest child size, never smaller than the minimum width and height of the incoming
 * packed constraint. Placement is deferred to a block passed to scope.layout. That block is
 * ConstantFunction1(0) when there are no children, ScalarPlaceable for a single child and
 * PlaceableLayoutFunction for several. The last two receive this policy so they can read
 * alignment. equals and hashCode use only alignment and propagateMinConstraints, so policies built
 * from equal settings compare equal.
 */
package app.callbacks

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import measure.Measurable
import measure.MeasurePolicy
import measure.MeasureResult
import units.Constraints
import work.runtime.ColorConversions

class BoxMeasurePolicy(@JvmField val alignment: ColorConversions, @JvmField val propagateMinConstraints: kotlin.Boolean) : MeasurePolicy {

    override fun measure(scope: MeasureScope, measurables: List<Measurable>, l: kotlin.Long): MeasureResult {
        // With no children the box is exactly the minimum width and height of l, and the kind 0
        // placement block places nothing.
        if (measurables.isEmpty()) {
            return scope.layout(Constraints.minWidth(l), Constraints.minHeight(l), emptyMap(), ConstantFunction1(0))
        }
        // Unless min constraints propagate, part of the packed constraint bits is cleared for the children
        val constraints = if (propagateMinConstraints) l else l and 0x1fffffffcL.inv()
        // Single-child path skips the array and IntRef holders; for example, a minimum of 100x0
        // and a child measuring 80x40 give a 100x40 box.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val policyCache = BoxPlacement.policyCache
            val matchesParent = measurable.parentData is BoxChildData
            val placeable = measurable.measure(constraints)
            val width = kotlin.math.max(Constraints.minWidth(l), placeable.width)
            val height = kotlin.math.max(Constraints.minHeight(l), placeable.height)
            return scope.layout(width, height, emptyMap(), ScalarPlaceable(placeable, measurable, scope, width, height, this))
        }
        // Placeables are stored at the same index as their measurable, which
        // PlaceableLayoutFunction relies on when it zips the two lists together.
        val arr = arrayOfNulls<Placeable>(measurables.size)
        // The holders are handed to the placement block, which reads their values only when
        // placement runs, after this loop has finished.
        val maxWidth = kotlin.jvm.internal.Ref.IntRef()
        maxWidth.element = Constraints.minWidth(l)
        val maxHeight = kotlin.jvm.internal.Ref.IntRef()
        maxHeight.element = Constraints.minHeight(l)
        var index = 0
        for (populatedMeasurable in measurables) {
            val policyCache = BoxPlacement.policyCache
            val matchesParent = populatedMeasurable.parentData is BoxChildData
            val calculateMeasurement = populatedMeasurable.measure(constraints)
            arr[index++] = calculateMeasurement
            // Running maximum: with zero minimums and children of 30x50 and 60x20, the box ends up
            // 60x50.
            maxWidth.element = kotlin.math.max(maxWidth.element, calculateMeasurement.width)
            maxHeight.element = kotlin.math.max(maxHeight.element, calculateMeasurement.height)
        }
        return scope.layout(maxWidth.element, maxHeight.element, emptyMap(), PlaceableLayoutFunction(arr, measurables, scope, maxWidth, maxHeight, this))
    }

    /**
     * Compares both fields by value, so two policies with equal alignment and the same flag are
     * treated as the same policy.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this !== other) {
            if (other is BoxMeasurePolicy) {
                if (alignment == other.alignment && propagateMinConstraints == other.propagateMinConstraints) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal policies always produce
        // equal hashes.
        val i = alignment.hashCode() * 31
        return propagateMinConstraints.hashCode() + i
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
