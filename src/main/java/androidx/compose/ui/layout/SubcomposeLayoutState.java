/*
 * Holds the attachment point for a SubcomposeLayout: field a is null until it is assigned, and a()
 * either hands it out or throws IllegalArgumentException. The three setter objects are built at
 * construction, each given this state.
 */
package androidx.compose.ui.layout;

import measure.CompositionContextSetter;
import measure.MeasurePolicySetter;
import measure.RootSetter;

/**
 * State that a SubcomposeLayout attaches to.
 */
public final class SubcomposeLayoutState {
    public interface a_2 {
        void dispose();
    }

    public j_2 a;

    public final RootSetter b = new RootSetter(this);

    public final CompositionContextSetter c = new CompositionContextSetter(this);

    public final MeasurePolicySetter d = new MeasurePolicySetter(this);

    public final j_2 a() {
        j_2 a = this.a;
        if (a == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to "
                    + "SubcomposeLayout");
        }
        return a;
    }
}
