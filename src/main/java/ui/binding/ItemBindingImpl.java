/*
 * Links a click on iconView to the state view model. executeBindings attaches one shared
 * OnClickListener when everything is invalidated, and a click reads the current state and calls
 * notifyPropertyChanged("shouldGoBack") on it. setState only stores the model and sets bit 0x1,
 * because the listener looks up the model at click time.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listing.detail.ListingDetailViewModel;
import app.state.BaseViewModel;
import com.valrolio.android.generated.callback.OnClickListener;
import androidx.databinding.DataBindingComponent;

public final class ItemBindingImpl extends ItemBinding implements OnClickListener.Listener
{

    @NonNull
    public final OnClickListener clickListener;
    /**
     * The heading, subtitle and retry views get indices 2 to 4. mapBindings fills 5 slots, with
     * the root layout at 0 and iconView at 1.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.listing_not_found_error_heading, 2);
        viewIdToIndex.put(R.id.listing_not_found_error_subtitle, 3);
        viewIdToIndex.put(R.id.listing_not_found_error_retry, 4);
    }

    public ItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIdToIndex));
    }

    // Receives the views found by mapBindings.
    private ItemBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (ImageView)array[1], (ConstraintLayout)array[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.setRootTag(view);
        // Source id 1 is the value the listener passes back to _internalCallbackOnClick. The
        // listener is created before invalidateAll, so the rebind requested by that call finds it
        // set.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setState(@Nullable final ListingDetailViewModel state) {
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listener; a setState alone (0x1) leaves
        // the view unchanged.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.iconView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int n) {
        // state is read once into a local, so the null check and the call use the same object.
        // With no state, the click does nothing.
        final BaseViewModel state = this.state;
        if (state != null) {
            state.notifyPropertyChanged("shouldGoBack");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
