/*
 * Abstract base for a layout binding that keeps a ConstraintLayout container and a Button as final
 * fields; passing 0 as the local field count means it watches no observable fields and leaves
 * binding work to subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

// Binding for an action bar row with a primary button.
public abstract class ActionBarBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Button actionButton;

    public ActionBarBinding(DataBindingComponent component, View root, ConstraintLayout container, Button btn) {
        super(component, root, 0);
        this.container = container;
        this.actionButton = btn;
    }
}
