/*
 * Abstract binding that holds a ConstraintLayout and a Button from its layout and reserves no
 * observable slots, as the zero passed to ViewDataBinding shows.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintButtonBinding extends ViewDataBinding {

    public final ConstraintLayout layout;
    public final Button button;

    public ConstraintButtonBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, Button button) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.button = button;
    }

}
