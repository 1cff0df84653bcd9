/*
 * Abstract binding for the fragment_search layout. It exposes the bindings of two included
 * layouts, a divider and two buttons as final fields, each set once by the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valrolio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final SearchListBindingBase searchInclude;
    public final ImageRowBinding projectCreatedInclude;
    public final View divider;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public DialogBinding(final DataBindingComponent bindingComponent, final View view, final SearchListBindingBase searchInclude, final ImageRowBinding projectCreatedInclude, final View divider, final MaterialButton primaryButton, final MaterialButton secondaryButton) {
        // The 2 is the local field count, one slot per included binding; DialogBindingImpl's
        // onFieldChange handles ids 0 and 1.
        super(bindingComponent, view, 2);
        this.searchInclude = searchInclude;
        this.projectCreatedInclude = projectCreatedInclude;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /** Inflates fragment_search, whose binding this is. */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and returns the binding class the data
        // binding library maps to it, typed here as DialogBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot);
    }
}
