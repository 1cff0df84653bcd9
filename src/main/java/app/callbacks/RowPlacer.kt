/*
 * Placement block for RowMeasurePolicy. Each child goes to its precomputed x and to the y its
 * vertical alignment gives inside the row height; every slot must hold a placeable.
 */
package app.callbacks

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class RowPlacer(val children: Array<Placeable?>, val policy: RowMeasurePolicy, val crossAxisLayoutSize: Int, val sizes: IntArray): (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
		var index = 0;
        for (placeable in children) {
            val childIndex = index + 1
            val layoutData = placeable!!.parentData as? RowColumnParentData
            with(policy) {
                val position = verticalAlignment.align(placeable.height, crossAxisLayoutSize)
                // The x values already reflect the layout direction, so place is used rather than
                // placeRelative.
                with(scope) { placeable.place(sizes[index], position) }
                index = childIndex
            }
        }
    }
}
