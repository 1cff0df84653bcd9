/*
 * Abstract binding base that stores a ConstraintLayout container and a Button as final fields and,
 * with a local field count of 0, observes no fields.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ButtonBarBinding3 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Button actionButton;

    public ButtonBarBinding3(DataBindingComponent component, View root, ConstraintLayout container, Button btn) {
        super(component, root, 0);
        this.container = container;
        this.actionButton = btn;
    }
}
