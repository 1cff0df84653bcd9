/*
 * The two setters and the observed diagnosis LiveData each mark a dirty bit and ask for a rebind.
 * executeBindings then clears the bits under the lock and redraws only what they cover. Button
 * clicks come back through the OnClickListener into _internalCallbackOnClick, which forwards them
 * to whatever listener is current at click time.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixroro.gslwidget.energydiagnosis.light.EnergyDiagnosisLightView;
import com.valrolio.android.generated.callback.OnClickListener;

import app.listing2.ListingEnergyDiagnosisData;
import enums.EnergyRank;
import listing.details.ui.ListingDetailsFragment;
import presenter.ActivityPresenter;

/**
 * Binds include_listing_details_energy, the details' energy card. Bit 1 is energyData's diagnosis
 * (slot 0), bit 2 is energyRating, bit 4 is energyData and bit 8 is a full rebind.
 */
public final class EnergyDiagnosisLightBinding extends EnergyDiagnosisBinding3 implements OnClickListener.Listener {
    public final OnClickListener clickListener;
    public long dirtyFlags;

    public EnergyDiagnosisLightBinding(DataBindingComponent bindingComponent, View[] roots) {
        // View slots are 0 root, 1 title, 2 subtitle, 3 light view, 4 barrier.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, null));
    }

    private EnergyDiagnosisLightBinding(DataBindingComponent bindingComponent, View[] roots, Object[] views) {
        super(bindingComponent, roots[0], (Barrier) views[4], (ConstraintLayout) views[0], (EnergyDiagnosisLightView) views[3], (TextView) views[1], (TextView) views[2]);
        // The invalidateAll call at the end of this constructor overwrites this with 8.
        this.dirtyFlags = -1L;
        this.barrier.setTag(null);
        this.root.setTag(null);
        this.diagnosisLight.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(roots);
        // Source id 1 is handed back to _internalCallbackOnClick, which ignores it because this
        // binding has only one clickable view.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Read into a local at click time, so a listener set after binding is used, and a null
        // listener makes the click do nothing.
        ListingDetailsFragment.EnergyDiagnosisClickListener energyRating = this.mEnergyRating;
        if (energyRating != null) {
            energyRating.onEnergyDiagnosisClick(this.diagnosisLight);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taken and cleared under the lock, so a change marked while bindings run sets a fresh
            // bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListingEnergyDiagnosisData data = null;
        // Mask 13 is bits 1, 4 and 8: the diagnosis changed, new energyData arrived, or
        // everything. Registering slot 0 again moves the observation to the new presenter's
        // LiveData.
        if ((flags & 13) != 0) {
            LiveData<ListingEnergyDiagnosisData> diagnosis = this.mEnergyData != null ? this.mEnergyData.getEnergyDiagnosis() : null;
            updateLiveDataRegistration(0, diagnosis);
            data = diagnosis != null ? diagnosis.getValue() : null;
        }
        // The click listener object never changes, so it is attached only on a full rebind.
        if ((flags & 8) != 0) {
            this.diagnosisLight.setButtonOnClickListener(this.clickListener);
        }
        if ((flags & 13) != 0) {
            // Without data (or with ListingEnergyDiagnosisData.ERROR) both ranks are unknown.
            ListingEnergyDiagnosisData shown = data != null ? data : ListingEnergyDiagnosisData.ERROR;
            this.diagnosisLight.setEnergyPerformanceRank(rankAt(shown.getEnergyPerformanceRank()));
            this.diagnosisLight.setEnergyPerformanceErrorMessage(shown.getEnergyPerformanceError());
            this.diagnosisLight.setGreenhouseGasRank(rankAt(shown.getGreenhouseGasRank()));
            this.diagnosisLight.setGreenhouseGasErrorMessage(shown.getGreenhouseGasError());
            this.subtitle.setText(shown.getErrorMessage());
            BindingAdapters.setVisible(this.subtitle, !shown.getErrorMessage().isEmpty());
        }
    }

    /** The rank at index 0 (A) to 6 (G); any other index is unknown. */
    private static EnergyRank rankAt(int index) {
        // Searches by each rank's own index, not its ordinal: index 2 returns the rank whose
        // getIndex() is 2.
        for (EnergyRank rank : EnergyRank.values()) {
            if (rank.getIndex() == index) {
                return rank;
            }
        }
        return EnergyRank.UNKNOWN;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks bit 1; any other change is reported as unhandled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setEnergyRating(ListingDetailsFragment.EnergyDiagnosisClickListener energyDiagnosisClickListener) {
        this.mEnergyRating = energyDiagnosisClickListener;
        synchronized (this) {
            // Bit 2 is in neither mask that executeBindings tests, so a new listener triggers a
            // pass that redraws nothing; clicks pick it up by reading the field.
            this.dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public final void setEnergyData(ActivityPresenter activity) {
        // Bit 4 makes the next pass drop the old presenter's LiveData and observe the new one's,
        // or none when null.
        this.mEnergyData = activity;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
