/*
 * Concrete binding for an icon button and a loading button. Each rebind clears both buttons' click
 * listeners and sets the loading state to false, with each step driven by its own dirty mask. A
 * static table pairs the ids of the surrounding rating and comment views with slot numbers 3 to
 * 12.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.ixroro.gslwidget.button.LoadingMaterialButton;

public final class IconButtonBinding extends BaseIconButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panel_title, 3);
        sViewsWithIds.put(R.id.title_rating, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.scale_start_label, 6);
        sViewsWithIds.put(R.id.scale_end_label, 7);
        sViewsWithIds.put(R.id.comment_header, 8);
        sViewsWithIds.put(R.id.comment_description, 9);
        sViewsWithIds.put(R.id.message_input_layout, 10);
        sViewsWithIds.put(R.id.message_input, 11);
        sViewsWithIds.put(R.id.comment_length_counter, 12);
    }

    /**
     * Starts at 0 because the constructor leaves it unset; invalidateAll stores 4.
     */
    public long mDirtyFlags;

    public IconButtonBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ImageButton imgBtn, LoadingMaterialButton loadingBtn) {
        super(dataBindingComponent, view, imgBtn, loadingBtn);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Mask 5 selects bits 1 and 4 for the listeners, and mask 6 selects bits 2 and 4 for the
        // loading state. With flags 4 from invalidateAll, 4 & 5 = 4 and 4 & 6 = 4, so both blocks
        // run.
        long flag6 = flags & 6L;
        long flag5 = flags & 5L;

        View.OnClickListener listener = null;
        if (flag5 != 0L) {
            this.iconButton.setOnClickListener(listener);
            this.loadingButton.setOnClickListener(listener);
        }

        if (flag6 != 0L) {
            // The loading state is reset to false on every rebind that has bit 2 or 4 set.
            this.loadingButton.setIsLoading(false);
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
            this.mDirtyFlags = 4L;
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
