package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;

/**
 * Holds only the root constraint layout. It tracks no observables.
 */
public abstract class ContainerBinding extends BindingBase {
    public final ConstraintLayout container;

    public ContainerBinding(BindingComponent binding, View view, ConstraintLayout constraintLayout) {
        super(binding, view, 0);
        this.container = constraintLayout;
    }
}
