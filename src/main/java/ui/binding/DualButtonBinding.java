/*
 * Base binding for a row of two buttons: it keeps both Button views and the LinearLayout as final
 * fields and observes no values, passing 0 slots.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final Button firstButton;
    public final Button secondButton;

    public DualButtonBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, LinearLayout buttonRow) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonRow = buttonRow;
    }
}
