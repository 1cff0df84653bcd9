package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import B1.f_2;
import B1.s_2;

/**
 * Base for a spinner with a text label. It binds no variables.
 */
public abstract class SpinnerBinding extends s_2 {
    public static final int DEFAULT_FLAG = 0;

    public final AppCompatSpinner spinner;
    public final TextView label;

    public SpinnerBinding(f_2 bindingComponent, View root, AppCompatSpinner spinner, TextView label) {
        // No observable slots are needed.
        super(bindingComponent, root, DEFAULT_FLAG);
        this.spinner = spinner;
        this.label = label;
    }
}
