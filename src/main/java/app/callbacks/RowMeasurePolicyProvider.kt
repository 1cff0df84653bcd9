/*
 * Supplies row measure policies. It holds a shared start/top instance and builds a vertically
 * centred policy, remembered per arrangement so recompositions reuse one instance until the
 * arrangement changes.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

object RowMeasurePolicyProvider {
	val defaultPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
	@Composable
    fun rememberRowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal
    ) = if (horizontalArrangement == Arrangement.Start && Alignment.CenterVertically == Alignment.Top) {
        defaultPolicy
    } else {
		remember(horizontalArrangement) {
            RowMeasurePolicy(horizontalArrangement, Alignment.CenterVertically)
        }
    }
}
