/*
 * Binding for fragment_refine_location with no variables and no binding expressions. Its only
 * state is the dirtyFlags word, which invalidateAll sets to 1 and executeBindings clears. The
 * views are passed in by the caller rather than looked up by this class.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.databinding.DataBindingComponent;

public final class SearchResultsBindingImpl extends SearchResultsBinding2 {

    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.fragment_refine_location_validate_button, 1);
        viewIdToIndex.put(R.id.fragment_refine_location_label, 2);
        viewIdToIndex.put(R.id.fragment_refine_location_edit_text, 3);
        viewIdToIndex.put(R.id.fragment_refine_location_edit_text_spinner, 4);
        viewIdToIndex.put(R.id.fragment_refine_location_results_container, 5);
        viewIdToIndex.put(R.id.fragment_refine_location_results, 6);
        viewIdToIndex.put(R.id.fragment_location_tags_container, 7);
        viewIdToIndex.put(R.id.fragment_location_remaining_number, 8);
        viewIdToIndex.put(R.id.fragment_location_retry_button, 9);
        viewIdToIndex.put(R.id.fragment_location_tags, 10);
    }

    /**
     * Starts at 0 because the constructor never sets it, so hasPendingBindings returns false until
     * invalidateAll sets 1.
     */
    public long dirtyFlags;

    public SearchResultsBindingImpl(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final MaterialButton filterButton, final ChipGroup chipGroup, final NestedScrollView scrollView, final AppCompatEditText searchInput, final ProgressBar progressBar, final RecyclerView resultsList, final ConstraintLayout emptyStateLayout, final MaterialButton retryButton) {
        // The views are stored as given; no tags are cleared and no rebind is requested here.
        super(bindingComponent, view, titleText, filterButton, chipGroup, scrollView, searchInput, progressBar, resultsList, emptyStateLayout, retryButton);
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole pass, ending the pending
        // state that invalidateAll set.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
