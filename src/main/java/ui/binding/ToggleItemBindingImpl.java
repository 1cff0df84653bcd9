/*
 * Binds a HomeViewModel to a ConstraintHolderBinding layout whose only bound behavior is a click
 * on the root, which calls openRefine(true) on the navigator's sort order provider. setModel only
 * stores the model and schedules a pass; the listener is attached on the pass after invalidateAll,
 * and the click reads the model at the moment it happens.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.valrolio.android.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;
import features.home.viewmodels.HomeViewModel;
import navigation.ListingSearchNavigator;

public final class ToggleItemBindingImpl extends ConstraintHolderBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_new_search, 1);
    }

    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final OnClickListener clickListener;

    public ToggleItemBindingImpl(DataBindingComponent component, View view) {
        // Two slots are filled: 0 from the root's binding tag and 1 from the view with id
        // action_new_search, as the static table directs.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private ToggleItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[0]);
        MaterialButton button = (MaterialButton) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setModel(HomeViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings, so a new model changes no view and only
            // takes effect at the next click.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i) {
        // Whole-item click.
        HomeViewModel viewModel = this.model;
        // With no model, or when the view reference yields null, the click does nothing.
        if (viewModel != null) {
            ListingSearchNavigator navigator = viewModel.getViewRef().get();
            if (navigator != null) {
                navigator.getSortOrderProvider().openRefine(true);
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
        // Bit 2 comes only from invalidateAll, so the listener is attached once rather than on
        // each setModel.
        if ((dirty & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
