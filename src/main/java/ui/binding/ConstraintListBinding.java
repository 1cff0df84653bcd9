/*
 * Abstract binding that holds a ConstraintLayout and a RecyclerView from its layout and reserves
 * no observable slots, as the zero passed to ViewDataBinding shows.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintListBinding extends ViewDataBinding {

    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;

    public ConstraintListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.recyclerView = recyclerView;
    }
}
