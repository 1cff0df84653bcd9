/*
 * Abstract binding that exposes one Button and an ActionItem variable stored by setAction in
 * subclasses, with no observable fields watched. The static inflate lets DataBindingUtil build
 * whichever binding class is registered for its layout and returns it as this type.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import features.home.viewmodels.ActionItem;

public abstract class ActionBinding extends ViewDataBinding {
    public ActionItem action;
    public final Button button;

    public ActionBinding(DataBindingComponent binding, View view, Button button2) {
        super(binding, view, 0);
        this.button = button2;
    }

    public abstract void setAction(ActionItem actionItem);

    /** Inflates home_estimate_banner_item, whose binding this is. */
    public static ActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.home_estimate_banner_item, root, attachToRoot);
    }
}
