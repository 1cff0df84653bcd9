/*
 * Binds a ProjectItemViewModel to a row's texts, list and shimmer placeholder, and turns a tap on
 * the row container into a search navigation. setItem and invalidateAll set dirty bits and
 * schedule a pass; executeBindings copies the item's title, subtitle, items and its expanded and
 * enabled flags into the views, attaches the click listener only after a full invalidation, then
 * runs the placeholder's own pass, which shares invalidation and pending state with this one.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.valrolio.android.generated.callback.OnClickListener;
import features.home.viewmodels.ProjectItemViewModel;
import navigation.ListingSearchNavigator;
import tracking.ActionSource;

import java.util.ArrayList;

public final class ListItemBindingImpl extends ListItemBinding implements OnClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The root at index 0 holds one include, placed at slot 4 and built as its own binding
        // from the listed layout.
        includedLayouts.setIncludes(0, new String[]{"project_listings_placeholder"}, new int[]{4}, new int[]{R.layout.project_listings_placeholder});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.home_project_icon, 5);
        sViewsWithIds.put(R.id.home_project_barrier, 6);
    }

    public final ConstraintLayout container;
    public final OnClickListener clickListener;
    public long dirtyFlags = -1L;
    public ListItemBindingImpl(DataBindingComponent binding, View view) {
        this(binding, view, mapBindings(binding, view, 7, sIncludes, sViewsWithIds));
    }

    private ListItemBindingImpl(DataBindingComponent binding, View view, Object[] bindings) {
        // Slot 1 is the subtitle, 2 the title, 3 the recycler, 4 the placeholder; slots 5 and 6
        // are found by id.
        super(binding, view, (AppCompatTextView) bindings[2], (ShimmerBinding) bindings[4], (RecyclerView) bindings[3], (AppCompatTextView) bindings[1]);
        Barrier barrier = (Barrier) bindings[6];
        ImageView imageView = (ImageView) bindings[5];
        this.title.setTag(null);
        ShimmerBinding shimmerBinding = this.placeholder;
        if (shimmerBinding != null) {
            setContainedBinding(shimmerBinding);
        }
        this.recycler.setTag(null);
        this.subtitle.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(ProjectItemViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ProjectItemViewModel viewModel = this.item;
        if (viewModel != null) {
            // When the owner reference yields null the tap does nothing; otherwise the item's
            // search criteria are shown with source NEW.
            ListingSearchNavigator searchNavigator = viewModel.getOwnerRef().get();
            if (searchNavigator != null) {
                ActionSource source = ActionSource.NEW;
                searchNavigator.showSearchWithCriteria(viewModel.getListingSearchCriteria(), source);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectItemViewModel item = this.item;
        // Bits: 1 placeholder changed, 2 setItem, 4 invalidateAll; 6 covers the last two. Example:
        // a placeholder change alone gives dirty 1, so 1 & 6 is 0, no row view is touched and only
        // the placeholder's pass runs.
        long itemChanged = 6L & dirty;
        boolean expanded;
        ArrayList itemList;
        boolean enabled;
        String subtitleText;
        String titleText;
        if (itemChanged != 0 && item != null) {
            expanded = item.getExpanded();
            itemList = item.getItems();
            enabled = item.getEnabled();
            subtitleText = item.getSubtitle();
            titleText = item.getTitle();
        } else {
            // With a null item the views are still updated: both texts and the recycler items get
            // null and both shimmer flags get false.
            expanded = false;
            itemList = null;
            enabled = false;
            titleText = null;
            subtitleText = null;
        }
        if (itemChanged != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
            this.placeholder.setShimmerVisible(expanded);
            this.placeholder.setShimmerActive(enabled);
            BindingAdapters.setRecyclerItems(this.recycler, itemList);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirty & 4) != 0) {
            // Bit 4 comes only from invalidateAll, so the listener is set on the first pass and
            // not again on each setItem.
            this.container.setOnClickListener(this.clickListener);
        }
        executeBindingsOn(this.placeholder);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The placeholder's pending pass counts too, so this stays true until both are bound.
        return placeholder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The placeholder is invalidated together with this binding, so the next pass refreshes it
        // as well.
        placeholder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePlaceholder((ShimmerBinding) value, fieldId);
    }

    private boolean onChangePlaceholder(ShimmerBinding shimmerBinding, int fieldId) {
        // Only a whole-object change of the placeholder sets bit 1; other field ids return false
        // without marking anything.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
