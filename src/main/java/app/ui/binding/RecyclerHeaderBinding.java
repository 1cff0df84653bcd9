/*
 * Concrete binding for a collapsible list header. expand() sets the expanded flag and requests a
 * rebind, and executeBindings turns that flag into a header background and the list's visibility.
 * The public constructor maps five views, using the id table for the two text views. The private
 * constructor marks the binding dirty, so the first rebind draws the collapsed state.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import Views.VisibilityBindings;

public final class RecyclerHeaderBinding extends BaseRecyclerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are the title and subtitle, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_table_title, 3);
        sViewsWithIds.put(R.id.row_subtitle, 4);
    }

    public final View backgroundView;
    public long mDirtyFlags;

    public RecyclerHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private RecyclerHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the container, slot 1 the background view and slot 2 the RecyclerView.
        super(dataBindingComponent, view,
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.container.setTag(null);
        this.itemList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void expand() {
        // Stores TRUE; bit 1 makes the next rebind apply it.
        this.expanded = Boolean.TRUE;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Property id 9 notifies observers of this binding; requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable drawable = null;
        boolean isExpanded = false;
        Boolean expandedObj = this.expanded;

        // Bit 1 comes from expand() and bit 2 from invalidateAll; either one rebuilds the
        // background and the visibility.
        boolean hasExpanded = (flags & 3L) != 0L;
        if (hasExpanded) {
            // A null expanded value, as before any expand() call, counts as collapsed.
            if (expandedObj != null) {
                isExpanded = expandedObj;
            }
            if ((flags & 3L) != 0L) {
                flags = flags | (isExpanded ? 8L : 4L);
            }
            // For example, after invalidateAll with expanded null, flags 2 gives isExpanded false
            // and the collapsed drawable; after expand(), flags 1 gives the expanded drawable.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    this.backgroundView.getContext(),
                    isExpanded ? R.drawable.bg_list_header_expanded : R.drawable.bg_list_header_collapsed);
        }

        if ((flags & 3L) != 0L) {
            this.backgroundView.setBackground(drawable);
            // The RecyclerView's visibility follows isExpanded through VisibilityBindings.
            VisibilityBindings.setVisibility(this.itemList, isExpanded);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
