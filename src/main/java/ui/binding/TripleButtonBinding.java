/*
 * Base binding for a row of three buttons: it keeps the three Button views and a LinearLayout as
 * final fields and observes no values, passing 0 slots.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TripleButtonBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public TripleButtonBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, LinearLayout buttonRow) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonRow = buttonRow;
    }
}
