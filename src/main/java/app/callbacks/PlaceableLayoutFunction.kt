/*
 * Placement block for a box with several children. When invoked with a placement scope, it pairs
 * each placeable with its measurable by index and places it through BoxPlacement.place, using the
 * final box size from the shared IntRef holders and the policy's alignment.
 */
package app.callbacks

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import measure.Measurable

class PlaceableLayoutFunction(@JvmField val placeables: kotlin.Array<Placeable?>, @JvmField val measurables: List<Measurable>, @JvmField val scope: MeasureScope, @JvmField val maxWidth: kotlin.jvm.internal.Ref.IntRef, @JvmField val maxHeight: kotlin.jvm.internal.Ref.IntRef, @JvmField val measurePolicy: BoxMeasurePolicy) : Function1<Any?, Any?> {

    /**
     * BoxMeasurePolicy fills every slot of placeables before calling layout, so the non-null cast
     * holds for blocks it creates.
     */
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_UNIT_OR_ANY", "NULLABLE_TYPE_MISMATCH_WARNING")
    override fun invoke(p1: Any?): Any? = (p1 as Placeable.PlacementScope).let { placementScope ->
        placeables.zip(measurables).forEach { (placeable, measurable) ->
            BoxPlacement.place(placementScope, placeable as Placeable, measurable, scope.layoutDirection, maxWidth.element, maxHeight.element, measurePolicy.alignment)
        }
    }
}
