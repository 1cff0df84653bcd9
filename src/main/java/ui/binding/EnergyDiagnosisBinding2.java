/*
 * Binds an energy-diagnosis screen to its view model: the model's diagnosis LiveData feeds the
 * standard energy view, and a click on the avatar calls the model's navigateBack. setModel,
 * invalidateAll and LiveData changes each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later swaps the flags to zero under the lock and applies only the work those
 * bits select. On every pass with any bit set, the LiveData is registered again as observed local
 * field 0, so a new model replaces the old source and its change reports arrive through
 * onFieldChange.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.lifecycle.LiveData;

import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisFullStandardView;
import com.google.android.material.textview.MaterialTextView;

import com.valrolio.android.generated.callback.OnClickListener;
import model.EnergyDiagnosisFullStandardData;
import app.listing.energy.EnergyDiagnosisViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EnergyDiagnosisBinding2 extends AvatarBindingBase implements OnClickListener.Listener
{

    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_energy_diagnosis, 3);
    }

    /**
     * Bit 0x1 marks a diagnosisState change, 0x2 a new model and 0x4 a full rebind; the -1 set at
     * construction is overwritten by invalidateAll.
     */
    public long mDirtyFlags;
    public final EnergyDiagnosisFullStandardView mEnergyView;
    /**
     * Generated callback with id 1 that routes clicks to _internalCallbackOnClick.
     */
    public final OnClickListener mClickListener;

    @Override
    public final void setModel(final EnergyDiagnosisViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Clicks that arrive before a model is set are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(final int n) {
        final EnergyDiagnosisViewModel model = this.model;
        if (model != null) {
            model.navigateBack();
        }
    }

    @Override
    public final void executeBindings()
    {
        long sparseBooleanArray;
        synchronized (this) {
            sparseBooleanArray = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EnergyDiagnosisViewModel model = this.model;
        // Any of the three bits re-reads the state. For example, flags 0x2 after setModel give 0x2
        // & 0x7 != 0, so the data is refreshed, while the click listener, gated on 0x4 alone, is
        // left as it was.
        final boolean b = (sparseBooleanArray & 0x7L) != 0x0L;
        EnergyDiagnosisFullStandardData value = null;
        if (b) {
            // model.diagnosisState.getValue()
            final LiveData<EnergyDiagnosisFullStandardData> liveData = (model != null) ? model.getDiagnosisState() : null;
            // A null LiveData is registered too, so observation moves off a previous model's
            // source whenever the model changes or is cleared.
            super.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                value = liveData.getValue();
            }
        }
        if ((sparseBooleanArray & 0x4L) != 0x0L) {
            super.avatar.setOnClickListener(this.mClickListener);
        }
        if (b) {
            this.mEnergyView.setData(value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onChangeModelDiagnosisState((LiveData<?>)o, n2);
    }

    private boolean onChangeModelDiagnosisState(final LiveData<?> liveData, final int n) {
        // Field id 0 reports that the whole LiveData changed; other ids set no bit.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public EnergyDiagnosisBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Maps four views: 0 the root ScrollView, 1 the avatar, 2 the energy view, 3 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private EnergyDiagnosisBinding2(DataBindingComponent bindingComponent, View root, Object[] os)
    {
        super(bindingComponent, root, (ImageView) os[1]);
        this.mDirtyFlags = -1L;
        MaterialTextView energyDiagnosisSaveSearch = (MaterialTextView) os[3];
        avatar.setTag(null);
        ((ScrollView)os[0]).setTag(null);
        mEnergyView = (EnergyDiagnosisFullStandardView)os[2];
        mEnergyView.setTag(null);
        setRootTag(root);
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
