/*
 * Declares the abstract binding for a labelled AppCompatSpinner, with no variables and no observed
 * fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final AppCompatSpinner spinner;
    public final TextView label;

    public SpinnerBinding(DataBindingComponent bindingComponent, View root, AppCompatSpinner spinner, TextView label) {
        // DEFAULT_FLAG, zero, serves as the observed local field count.
        super(bindingComponent, root, DEFAULT_FLAG);
        this.spinner = spinner;
        this.label = label;
    }
}
