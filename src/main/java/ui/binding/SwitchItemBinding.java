/*
 * Binds a SettingsItem and two SwitchViewHolder listeners to a label and a switch. Each setter
 * stores its variable, sets one bit in mDirtyFlags4 and schedules a rebind; executeBindings takes
 * and clears the bits, then masks them so each part is refreshed only when its input changed or a
 * full invalidation was requested.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.developer.settings.SettingsItem;
import app.developer2.SwitchViewHolder;

public final class SwitchItemBinding extends SwitchBinding {

    /**
     * Bits: 0x1 modelOn, 0x2 modelListener, 0x4 detail, 0x8 full invalidation; starts at 0 since
     * the constructor does not call invalidateAll.
     */
    public long mDirtyFlags4;

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, TextView label, SwitchMaterial switchView) {
        super(bindingComponent, root, label, switchView);
    }

    @Override
    public void setModelOn(SwitchViewHolder modelOn) {
        this.mModelOn = modelOn;
        synchronized (this) {
            this.mDirtyFlags4 |= 1;
        }
        // Notifies listeners that variable id 2 changed; the other setters use ids 8 and 18.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setDetail(SettingsItem detail) {
        this.mDetail = detail;
        synchronized (this) {
            this.mDirtyFlags4 |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setModelListener(SwitchViewHolder modelListener) {
        this.mModelListener = modelListener;
        synchronized (this) {
            this.mDirtyFlags4 |= 2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String textValueNameInt;
        boolean textValueNameIntEmptyFalseLoad;
        boolean textValueIsEnabledLoad;
        SwitchViewHolder modelOn;
        SwitchViewHolder modelListener;
        SettingsItem detail;
        long dirtyFlags4;
        synchronized(this) {
            dirtyFlags4 = this.mDirtyFlags4;
            this.mDirtyFlags4 = 0L;
        }
        modelOn = this.mModelOn;
        modelListener = this.mModelListener;
        detail = this.mDetail;
        // Each mask pairs one variable bit with 0x8. Example: after setDetail the flags are 0x4,
        // so only flag3 is nonzero, and only the label text and visibility and the switch state
        // and text are refreshed.
        long flag = 0x9L & dirtyFlags4;
        long flag2 = 0xaL & dirtyFlags4;
        long flag3 = 0xcL & dirtyFlags4;
        textValueNameInt = null;
        textValueIsEnabledLoad = false;
        textValueNameIntEmptyFalseLoad = false;
        int textValueInt = 0;
        String textValueNameInt2 = null;

        if (flag3 != 0L) {
            if (detail != null) {
                textValueIsEnabledLoad = detail.isEnabled();
                textValueNameInt2 = detail.getName();
                textValueInt = detail.getValue();
            }
            // A null name counts as not empty, so after the negation below the label stays
            // visible; only an empty name hides it.
            textValueNameIntEmptyFalseLoad = textValueNameInt2 != null ? textValueNameInt2.isEmpty() : false;
            textValueNameIntEmptyFalseLoad = !textValueNameIntEmptyFalseLoad;
            textValueNameInt = textValueNameInt2;
        }
        if (flag2 != 0) {
            this.label.setOnLongClickListener(modelListener);
        }
        if (flag3 != 0) {
            TextViewBindingAdapter.setText(this.label, textValueNameInt);
            BindingAdapters.setVisible(this.label, textValueNameIntEmptyFalseLoad);
            // Comparing first skips setChecked when the state already matches.
            if (this.switchView.isChecked() != textValueIsEnabledLoad) {
                // On a full invalidation this runs before the checked-change listener is attached
                // below, so this state change does not reach the new modelOn listener.
                this.switchView.setChecked(textValueIsEnabledLoad);
            }
            // The int from getValue is passed as a string resource id.
            this.switchView.setText(textValueInt);
        }
        if (flag != 0) {
            // A null modelOn removes any earlier listener.
            this.switchView.setOnCheckedChangeListener(modelOn);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags4 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags4 = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
