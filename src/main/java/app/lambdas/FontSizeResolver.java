/*
 * Builds width constraints for text layout from incoming packed constraints. The incoming max
 * width is kept only when useConstraints is set or scaleType is 2, 4 or 5, and only if that width
 * is bounded; otherwise the width is unbounded. A rounded scale factor is then clamped into that
 * range, and height runs from zero to the incoming max height.
 */
package app.lambdas;

import app.compose.RoundingUtils;

import kotlin.ranges.RangesKt;

import unit.Constraints;

public final class FontSizeResolver {

    public static final long resolveMaxLines(long lambdaLong, boolean useConstraints, int scaleType, float scaleFactor) {
        int maxWidth;
        int minWidth = Constraints.minWidth(lambdaLong);

        if (useConstraints || scaleType == 2 || scaleType == 4 || scaleType == 5) {
            if (Constraints.hasBoundedWidth(lambdaLong)) {
                maxWidth = Constraints.maxWidth(lambdaLong);
            } else {
                maxWidth = Integer.MAX_VALUE;
            }
        } else {
            maxWidth = Integer.MAX_VALUE;
        }

        int resolvedWidth = maxWidth;

        // When min and max width match there is nothing to choose; otherwise, for example, min 100
        // and max 300 with a rounded scaleFactor of 350 gives 300.
        if (resolvedWidth != minWidth) {
            resolvedWidth = RangesKt.coerceIn(RoundingUtils.ceilRound(scaleFactor), minWidth, resolvedWidth);
        }

        return Constraints.Companion.create(0, resolvedWidth, 0, Constraints.maxHeight(lambdaLong));
    }
}
