package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisStandardView;
import com.google.android.material.textview.MaterialTextView;

public final class EnergyDiagnosisBinding extends BaseDiagnosisBinding {

    /**
     * Nine view ids mapped to slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361971, 1);
        sViewsWithIds.put(2131361969, 2);
        sViewsWithIds.put(2131361968, 3);
        sViewsWithIds.put(2131361970, 4);
        sViewsWithIds.put(2131362212, 5);
        sViewsWithIds.put(2131363422, 6);
        sViewsWithIds.put(2131362260, 7);
        sViewsWithIds.put(2131363102, 8);
        sViewsWithIds.put(2131362518, 9);
    }

    public long mDirtyFlags;

    /**
     * No dirty-flag setup or m() call, so k() reports false until m() is called.
     */
    public EnergyDiagnosisBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, MaterialTextView tvTitle, MaterialTextView tvStatus, View div, MaterialTextView tvLabel, EnergyDiagnosisStandardView diagView, MaterialTextView tvValue, EnergyDiagnosisStandardView stdView, View spacerView, MaterialTextView tvFooter) {
        super(dataBindingComponent, view, tvTitle, tvStatus, div, tvLabel, diagView, tvValue, stdView, spacerView, tvFooter);
    }

    @Override
    public final void executeBindings() {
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

    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
