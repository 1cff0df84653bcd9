/*
 * Data-binding base with two labels, a value label and a ConstraintLayout container, observing one
 * local field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LabelBindingBase extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public final TextView valueLabel;

    /**
     * The constructor takes the container before the value label, unlike the order of the field
     * declarations. Mixing up the three TextView arguments would not be caught by their types.
     */
    public LabelBindingBase(androidx.databinding.DataBindingComponent component, View view, TextView firstLabel, TextView secondLabel, ConstraintLayout container, TextView valueLabel) {
        super(component, view, 1);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.container = container;
        this.valueLabel = valueLabel;
    }
}
