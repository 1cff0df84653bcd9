package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingComponent;
import databinding.BindingInflater;
import features.home.viewmodels.HomeViewModel;

/**
 * Home layout root that holds a HomeViewModel. It has 0 local fields, so the model is not observed
 * through a slot.
 */
public abstract class ConstraintHolderBinding extends BindingInflater {

    public final ConstraintLayout rootLayout;

    public HomeViewModel model;

    public ConstraintHolderBinding(BindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses decide how a new HomeViewModel is applied to the views.
     */
    public abstract void setModel(HomeViewModel model);
}
