/*
 * Declares the abstract binding for a bar with one action Button inside a ConstraintLayout, to
 * which subclasses bind a ListingDetailViewModel through setButtonModel.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.ListingDetailViewModel;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

    public ListingDetailViewModel buttonModel;

    public final Button actionButton;
    public final ConstraintLayout root;

    public ButtonBarBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout content, Button actionButton) {
        // Zero is the number of observed local fields, so this binding registers no observables of
        // its own.
        super(bindingComponent, root, 0);
        // root holds the content layout argument, not the root View handed to the superclass.
        this.root = content;
        this.actionButton = actionButton;
    }

    public abstract void setButtonModel(ListingDetailViewModel heightModel);
}
