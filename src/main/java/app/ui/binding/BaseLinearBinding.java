/*
 * Abstract data binding holding a LinearLayout container and a divider view; the constructor takes
 * the divider before the layout, the reverse of the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final View divider;

    public BaseLinearBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, View View, LinearLayout linearLayout) {
        super(dataBindingComponent, view, 0);
        this.container = linearLayout;
        this.divider = View;
    }
}
