/*
 * Abstract binding holding a root ConstraintLayout and a HomeViewModel that subclasses receive
 * through setModel; it reserves zero observable slots.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import features.home.viewmodels.HomeViewModel;

public abstract class ConstraintHolderBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public HomeViewModel model;

    public ConstraintHolderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(HomeViewModel model);
}
