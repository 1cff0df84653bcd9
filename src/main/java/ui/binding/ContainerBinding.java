/*
 * Abstract binding base holding a single ConstraintLayout as its container, with no watched
 * observable fields because it passes 0 as the local field count.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public ContainerBinding(DataBindingComponent binding, View view, ConstraintLayout constraintLayout) {
        super(binding, view, 0);
        this.container = constraintLayout;
    }
}
