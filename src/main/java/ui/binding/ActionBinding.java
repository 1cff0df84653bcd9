package ui.binding;

import android.view.View;
import android.widget.Button;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;
import features.home.viewmodels.ActionItem;

/**
 * Base for a single-button action binding. The base is told no observables are tracked.
 */
public abstract class ActionBinding extends BindingBase {
    public ActionItem action;
    public final Button button;

    public ActionBinding(BindingComponent binding, View view, Button button2) {
        super(binding, view, 0);
        this.button = button2;
    }

    public abstract void setAction(ActionItem actionItem);
}
