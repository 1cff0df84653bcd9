/*
 * Shows a SectionSettingsItem's section title in countView. setCount and invalidateAll each set
 * one bit in mDirtyFlags2 and request a rebind; executeBindings takes and clears the bits and, if
 * either was set, writes the title resource or clears the text.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.developer.settings.SectionSettingsItem;

public final class ViewCountTextBinding extends ViewCountBinding {

    /**
     * Bit 0x1 means a new item and 0x2 a full invalidation, both inside mask 3; starts at 0 since
     * the constructor does not call invalidateAll.
     */
    public long mDirtyFlags2;

    public ViewCountTextBinding(DataBindingComponent bindingComponent, View root, TextView countView) {
        super(bindingComponent, root, countView);
    }

    @Override
    public void setCount(SectionSettingsItem count) {
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags2 |= 1;
        }
        // Notifies listeners that variable id 8 changed.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Zero is the fallback used when there is no item. It clears the text instead of being
        // passed to setText as a resource id.
        int sectionTitle = 0;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags2;
            this.mDirtyFlags2 = 0L;
        }
        SectionSettingsItem count = this.mCount;
        // Example: setCount(null) sets bit 0x1, this check fails on the null item, sectionTitle
        // stays 0 and the text is cleared below; an item with a nonzero sectionTitle has that id
        // passed to setText as a string resource.
        if ((dirtyFlags2 & 3) != 0 && count != null) {
            sectionTitle = count.sectionTitle;
        }
        if ((dirtyFlags2 & 3) != 0) {
            if (sectionTitle == 0) {
                this.countView.setText(null);
            } else {
                this.countView.setText(sectionTitle);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing a pending 0x1 bit; both bits trigger the same
            // update, so nothing is lost.
            mDirtyFlags2 = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
