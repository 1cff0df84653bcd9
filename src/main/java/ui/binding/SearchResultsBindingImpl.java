package ui.binding;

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

/**
 * Search-results binding with no data variables; it only keeps the dirty state the framework
 * needs.
 */
public final class SearchResultsBindingImpl extends SearchResultsBinding2 {

    public static final SparseIntArray viewIdToIndex;

    static {
        // The id map fills view slots 1 to 10; slot 0 is left for the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362493, 1);
        viewIdToIndex.put(2131362490, 2);
        viewIdToIndex.put(2131362488, 3);
        viewIdToIndex.put(2131362489, 4);
        viewIdToIndex.put(2131362492, 5);
        viewIdToIndex.put(2131362491, 6);
        viewIdToIndex.put(2131362421, 7);
        viewIdToIndex.put(2131362418, 8);
        viewIdToIndex.put(2131362419, 9);
        viewIdToIndex.put(2131362420, 10);
    }

    public long dirtyFlags;

    public SearchResultsBindingImpl(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final MaterialButton filterButton, final ChipGroup chipGroup, final NestedScrollView scrollView, final AppCompatEditText searchInput, final ProgressBar progressBar, final RecyclerView resultsList, final ConstraintLayout emptyStateLayout, final MaterialButton retryButton) {
        super(bindingComponent, view, titleText, filterButton, chipGroup, scrollView, searchInput, progressBar, resultsList, emptyStateLayout, retryButton);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is all a binding pass does.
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
            // Bit 0 is the only flag, used to mark a full refresh.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observed fields exist, so every field change is reported as not handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
