/*
 * Data-binding base holding a divider view and a LinearLayout container, with no observed local
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBindingBase extends androidx.databinding.ViewDataBinding {
    public final LinearLayout container;
    public final View divider;

    public LinearBindingBase(androidx.databinding.DataBindingComponent component, View view, View divider, LinearLayout container) {
        super(component, view, 0);
        this.divider = divider;
        this.container = container;
    }
}
