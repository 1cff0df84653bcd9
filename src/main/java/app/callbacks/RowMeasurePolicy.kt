/*
 * Measures and places children in a horizontal row. measure sizes each child left to right against
 * the width still free and sums widths and spacing. It then asks the horizontal arrangement for x
 * positions and hands placement to RowPlacer, which applies the vertical alignment. Width and
 * height come from each Placeable, which fixes the main axis as horizontal.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min

data class RowMeasurePolicy(val horizontalArrangement: Arrangement.Horizontal, val verticalAlignment: Alignment.Vertical): MeasurePolicy, RowColumnMeasurePolicy {
    override fun populateMainAxisPositions(
        mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope
    ) {
        with(horizontalArrangement) {
            // The arrangement writes one x per child into mainAxisPositions, taking the layout
            // direction into account.
            measureScope.arrange(mainAxisLayoutSize, childrenMainAxisSize, measureScope.layoutDirection, mainAxisPositions)
        }
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val mainAxisMin = constraints.minWidth
        val crossAxisMin = constraints.minHeight
        val mainAxisMax = constraints.maxWidth
        val crossAxisMax = constraints.maxHeight
        val arrangementSpacing = horizontalArrangement.spacing.roundToPx()
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val size = measurables.size
        val childrenMainAxisSize = IntArray(size)
        var fixedSpace = 0
        var spaceAfterLast = 0
        var crossAxisSpace = 0
        for (i in 0 until size) {
            val child = measurables[i]
            val hasParentData = child.parentData is RowColumnParentData
            // Width still free before this child. It becomes the child's max width unless the row
            // is unbounded, and a negative value is clamped to 0.
            val remaining = mainAxisMax - fixedSpace
            var placeable = placeables[i]
            if (placeable == null) {
                var childMainAxisMax = Constraints.Infinity
                if (mainAxisMax != Constraints.Infinity) {
                    childMainAxisMax = if (remaining < 0) 0 else remaining
                }
                placeable = child.measure(createConstraints(0, childMainAxisMax, crossAxisMax, false))
            }
            val placeableMainAxisSize = mainAxisSize(placeable)
            val placeableCrossAxisSize = crossAxisSize(placeable)
            childrenMainAxisSize[i] = placeableMainAxisSize
            var remainingAfter = remaining - placeableMainAxisSize
            if (remainingAfter < 0) {
                remainingAfter = 0
            }
            // Spacing after a child is capped by the space left, so spacing is never counted past
            // maxWidth. Example: maxWidth 100, spacing 8, children wanting 40 and 70. The first
            // takes 40 plus 8; the second gets at most 52, leaving 0 and adding no spacing, for a
            // total of 100.
            spaceAfterLast = min(arrangementSpacing, remainingAfter)
            fixedSpace += placeableMainAxisSize + spaceAfterLast
            crossAxisSpace = max(crossAxisSpace, placeableCrossAxisSize)
            placeables[i] = placeable
        }
        // Drops the spacing counted after the last child, then raises the width to at least
        // minWidth. Height is the tallest child, at least minHeight.
        val mainAxisTotal = fixedSpace - spaceAfterLast
        val mainAxisLayoutSize = max(if (mainAxisTotal < 0) 0 else mainAxisTotal, mainAxisMin)
        val crossAxisLayoutSize = max(crossAxisSpace, max(crossAxisMin, 0))
        val mainAxisPositions = IntArray(size)
        populateMainAxisPositions(mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions, this)
        return placeHelper(placeables, this, mainAxisPositions, mainAxisLayoutSize, crossAxisLayoutSize)
    }

    override fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Constraints {
        // measure always passes false here, so children get min height 0 and the parent's max
        // height.
        if (!isPrioritizing) {
            return Constraints(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        }
        return Constraints.fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax)
    }

    override fun mainAxisSize(placeable: Placeable): Int = placeable.width

    override fun crossAxisSize(placeable: Placeable): Int = placeable.height

    override fun placeHelper(
        placeables: Array<Placeable?>, measureScope: MeasureScope, mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int, crossAxisLayoutSize: Int
    ): MeasureResult {
        val placer = RowPlacer(placeables, this, crossAxisLayoutSize, mainAxisPositions)
        return measureScope.layout(mainAxisLayoutSize, crossAxisLayoutSize, emptyMap(), placer)
    }
}
