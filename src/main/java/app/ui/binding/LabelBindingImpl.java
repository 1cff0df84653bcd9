/*
 * Concrete label binding. The views are found through mapBindings, their tags are cleared, and a
 * first bind is requested on construction. executeBindings hides the second label and the
 * container and shows the value label whenever bit 0 or 1 is dirty. onFieldChange marks bit 0 when
 * local field 0 reports field id 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.scope.BindingAdapters;

public final class LabelBindingImpl extends LabelBindingBase {

    public long dirtyFlags;

    public LabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View[] views) {
        // mapBindings collects 4 bound views from the root array, with no include data and no id
        // map.
        this(dataBindingComponent, views, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, views, 4, null, null));
    }

    private LabelBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View[] views, Object[] boundViews) {
        // Bound view indexes 0, 2, 3 and 1 become firstLabel, secondLabel, container and
        // valueLabel, so index 1 is the value label and not the second label.
        super(dataBindingComponent, views[0], (TextView) boundViews[0], (TextView) boundViews[2], (ConstraintLayout) boundViews[3], (TextView) boundViews[1]);
        // All bits are dirty until the invalidateAll call below narrows them to 2.
        this.dirtyFlags = -1L;
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.container.setTag(null);
        this.valueLabel.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long changed = dirty & 3;
        boolean hasChanges = changed != 0;
        if (changed != 0) {
            BindingAdapters.setVisible(this.secondLabel, false);
            BindingAdapters.setVisible(this.container, false);
            // hasChanges is true on every path into this branch, so the value label is always made
            // visible. For example, dirty 2 gives changed 2, which is nonzero.
            BindingAdapters.setVisible(this.valueLabel, hasChanges);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.dirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData observableValue = (androidx.lifecycle.LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
