/*
 * Binds the search results screen, which has no expressions of its own and acts as the parent of
 * three included layouts. The constructor links the three child bindings held by the base class.
 * After that, executeBindings clears this binding's flags and executes each child, and
 * invalidateAll and hasPendingBindings fan out to all three. Children report changes through
 * onFieldChange, which maps each local field to one dirty bit, so the screen shows pending work
 * until the next pass.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchResultsBinding extends HomeBindingBase
{
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes from the ConstraintButtonBinding, ButtonBarBinding and
     * ButtonBarBinding3 children, and 0x8 a full rebind; it starts at zero because the constructor
     * does not invalidate.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Flags are cleared before the children run, so a change a child reports mid-pass sets a
        // new bit for the next pass.
        executeBindingsOn(this.emptyState);
        executeBindingsOn(this.buttonLayout);
        executeBindingsOn(this.contentLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // Each child is polled in turn, and the first one with pending work ends the check.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        if (this.buttonLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // For example, after invalidateAll the flags equal 8 and each child is marked dirty
            // too, so hasPendingBindings returns true at its first check.
            mDirtyFlags = 8L;
        }
        this.emptyState.invalidateAll();
        this.buttonLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int n) {
        // Cases are listed out of numeric order; each local field still sets only its own bit.
        switch (localFieldId) {
            case 2:
                return this.onChangeFooterErrorLayout((ButtonBarBinding3)object, n);
            case 1:
                return this.onChangeEmptyState((ButtonBarBinding)object, n);

            case 0:
                return this.onChangeSearchResultsSearchNoResult((ConstraintButtonBinding)object, n);
        }
        return false;
    }

    private boolean onChangeFooterErrorLayout(final ButtonBarBinding3 footerErrorLayout, final int n) {
        // Only field id 0, a change of the whole child, sets a bit; other ids return false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmptyState(final ButtonBarBinding emptyState, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchResultsSearchNoResult(final ConstraintButtonBinding containingBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Parameter names do not match the view types they carry, so pass arguments by position as the
     * base class expects; for example, the emptyState parameter is a SwipeRefreshLayout.
     */
    public SearchResultsBinding(final DataBindingComponent bindingComponent, final View view, final MaterialTextView saveSearch, final ImageView offlineBadge, final AppBarLayout searchResultsMobileLogo, final TextView searchResultsFabText, final ButtonBarBinding errorLayout, final ExtendedFloatingActionButton searchResultsMapFab, final ProgressBar searchResultsMapPb, final RecyclerView loadResultsErrorSwipeRefresh, final ConstraintButtonBinding searchResultsSearchNoResult, final ShimmerFrameLayout shimmerFrameLayout, final LinearLayout searchResultsRefineSearchFragment, final RecyclerView topCircle, final SwipeRefreshLayout emptyState, final ButtonBarBinding3 mapRv) {
        super(bindingComponent, view, saveSearch, offlineBadge, searchResultsMobileLogo, searchResultsFabText, errorLayout, searchResultsMapFab, searchResultsMapPb, loadResultsErrorSwipeRefresh, searchResultsSearchNoResult, shimmerFrameLayout, searchResultsRefineSearchFragment, topCircle, emptyState, mapRv);
        // The includes report their changes back to this binding.
        setContainedBinding(this.emptyState);
        // Like the line above, these read the base class's binding fields rather than constructor
        // parameters; this.emptyState in particular is not the SwipeRefreshLayout parameter of
        // that name.
        setContainedBinding(this.buttonLayout);
        setContainedBinding(this.contentLayout);
    }

    static {
        // Nineteen slots: the root at 0, the three includes at 2 to 4 and the views below at 5 to
        // 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        (sViewsWithIds = new SparseIntArray()).put(R.id.search_listings_app_bar_layout, 5);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_collapsing_toolbar, 6);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_count, 7);
        SearchResultsBinding.sViewsWithIds.put(R.id.btn_search_hidden_listings, 8);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listing_info_icon, 9);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_sort_bar, 10);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_sort_label, 11);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_sort_button, 12);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_sort_recycler_view, 13);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_swipe_refresh, 14);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_recycler_view, 15);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_shimmer, 16);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_project_creation_button, 17);
        SearchResultsBinding.sViewsWithIds.put(R.id.search_listings_project_creation_loader, 18);
        // Pairs each include name with its slot and its layout resource by array position.
        SearchResultsBinding.sIncludes.setIncludes(0, new String[] { "search_listings_no_results", "network_server_error", "network_user_error" }, new int[] { 2, 3, 4 }, new int[] { R.layout.search_listings_no_results, R.layout.network_server_error, R.layout.network_user_error });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
