/*
 * Concrete binding for the energy diagnosis layout, with nothing to bind. Views come in through
 * the constructor, executeBindings only clears the dirty flags, and hasPendingBindings reports
 * true just between invalidateAll and the next rebind. A static table pairs view ids of the layout
 * with slot numbers.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisStandardView;
import com.google.android.material.textview.MaterialTextView;

public final class EnergyDiagnosisBinding extends BaseDiagnosisBinding {

    /**
     * Maps each listed view id to a slot number from 1 through 9.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_diagnosis_title, 1);
        sViewsWithIds.put(R.id.base_diagnosis_estimated_value, 2);
        sViewsWithIds.put(R.id.base_diagnosis_estimated_detail, 3);
        sViewsWithIds.put(R.id.base_diagnosis_separator, 4);
        sViewsWithIds.put(R.id.energy_standard_view, 5);
        sViewsWithIds.put(R.id.version_text, 6);
        sViewsWithIds.put(R.id.excessive_consumption_text, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.greenhouse_gas_standard_view, 9);
    }

    /**
     * Not set by the constructor, so it starts at 0 and hasPendingBindings returns false until
     * invalidateAll stores 1.
     */
    public long mDirtyFlags;

    public EnergyDiagnosisBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, MaterialTextView tvTitle, MaterialTextView tvStatus, View div, MaterialTextView tvLabel, EnergyDiagnosisStandardView diagView, MaterialTextView tvValue, EnergyDiagnosisStandardView stdView, View spacerView, MaterialTextView tvFooter) {
        super(dataBindingComponent, view, tvTitle, tvStatus, div, tvLabel, diagView, tvValue, stdView, spacerView, tvFooter);
    }

    @Override
    public final void executeBindings() {
        // No view depends on the flags, so they are cleared without being read.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no observed fields or variables, nothing else marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
