/*
 * Declares the abstract binding of the fragment_projects layout, holding two nested bindings and a
 * progress bar, plus a static inflate that builds it.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final SettingsBinding contentA;

    public final ConstraintListBinding contentB;

    public final ProgressBar progressBar;

    public ProgressBinding(DataBindingComponent bindingComponent, View rootView, SettingsBinding contentA, ConstraintListBinding contentB, ProgressBar progressBar) {
        // Two observed local field slots are reserved for subclasses.
        super(bindingComponent, rootView, 2);
        this.contentA = contentA;
        this.contentB = contentB;
        this.progressBar = progressBar;
    }

    /** Inflates fragment_projects, whose binding this is. */
    public static ProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the concrete binding for this layout id; with attachToRoot true
        // the inflated view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.fragment_projects, root, attachToRoot);
    }
}
