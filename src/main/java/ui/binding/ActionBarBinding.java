package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;

// Binding for an action bar row with a primary button.
public abstract class ActionBarBinding extends BindingBase {
    public final ConstraintLayout container;
    public final Button actionButton;

    public ActionBarBinding(BindingComponent component, View root, ConstraintLayout container, Button btn) {
        super(component, root, 0);
        this.container = container;
        this.actionButton = btn;
    }
}
