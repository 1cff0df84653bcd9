/*
 * Abstract binding for the fragment_refine_location layout. It exposes the title, filter button,
 * chip group, scroll view, search input, progress bar, results list, empty-state layout and retry
 * button as final fields. It declares no variables, so subclasses only manage views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultsBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final TextView titleText;
    public final MaterialButton filterButton;
    public final ChipGroup chipGroup;
    public final NestedScrollView scrollView;
    public final AppCompatEditText searchInput;
    public final ProgressBar progressBar;
    public final RecyclerView resultsList;
    public final ConstraintLayout emptyStateLayout;
    public final MaterialButton retryButton;

    public SearchResultsBinding2(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final MaterialButton filterButton, final ChipGroup chipGroup, final NestedScrollView scrollView, final AppCompatEditText searchInput, final ProgressBar progressBar, final RecyclerView resultsList, final ConstraintLayout emptyStateLayout, final MaterialButton retryButton) {
        // The 0 means no local fields are observed, which matches the absence of variables.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.filterButton = filterButton;
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.emptyStateLayout = emptyStateLayout;
        this.retryButton = retryButton;
    }

    /**
     * When attachToRoot is false, the inflated view is not added to root, and root may serve only
     * for layout parameters.
     */
    public static SearchResultsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_refine_location with a null binding component and
        // returns the binding the library created for it.
        return ViewDataBinding.inflateInternal(inflater, com.valrolio.android.R.layout.fragment_refine_location, root, attachToRoot, null);
    }
}
