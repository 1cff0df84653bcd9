/*
 * A measure rule that takes the full maximum size the constraints allow, whatever the children
 * are. One shared instance and one PlaceAction are built at class initialization and reused by
 * every measure call.
 */
package app.compose;

import collections.EmptyMap;

import androidx.compose.ui.layout.s_2;

import java.util.List;

import layouts.PlaceAction;

import measuring.MeasureInput;
import measuring.MeasureOutcome;
import measuring.MeasureRule;

import unit.ConstraintValues;

public final class FixedSizeMeasurePolicy implements MeasureRule {

    public static final FixedSizeMeasurePolicy instance;

    public static final PlaceAction fallbackMeasure;

    static {
        instance = new FixedSizeMeasurePolicy();
        PlaceAction measure = new PlaceAction(3);
        fallbackMeasure = measure;
    }

    /** {@inheritDoc} */
    @Override
    public final MeasureOutcome measure(s_2 scope, List<? extends MeasureInput> measurables, long constraints) {
        // Example: constraints whose maxima are 300 by 120 pass 300 and 120 on to z.
        final int width = ConstraintValues.maxWidth(constraints);
        final int height = ConstraintValues.maxHeight(constraints);
        return scope.z(width, height, EmptyMap.INSTANCE, fallbackMeasure);
    }
}
