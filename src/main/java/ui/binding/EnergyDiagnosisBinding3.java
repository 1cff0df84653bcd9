/*
 * Abstract data-binding base for a constraint layout that holds a barrier, an
 * EnergyDiagnosisLightView, and title and subtitle texts. It reserves three observable slots.
 * Subclasses store and apply the mEnergyRating listener and the mEnergyData presenter through the
 * two abstract setters.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixroro.gslwidget.energydiagnosis.light.EnergyDiagnosisLightView;

import listing.details.ui.ListingDetailsFragment;
import presenter.ActivityPresenter;

public abstract class EnergyDiagnosisBinding3 extends androidx.databinding.ViewDataBinding {

    public EnergyDiagnosisBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Barrier barrier, ConstraintLayout constraintLayout, EnergyDiagnosisLightView energyDiagnosisLightView, TextView textView, TextView textView2) {
        // The 3 is the number of observable slots a subclass may register through
        // updateRegistration.
        super(bindingComponent, view, 3);
        this.barrier = barrier;
        this.root = constraintLayout;
        this.diagnosisLight = energyDiagnosisLightView;
        this.title = textView;
        this.subtitle = textView2;
    }
    public final Barrier barrier;
    public final EnergyDiagnosisLightView diagnosisLight;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Set only through setEnergyRating in a subclass, and null until then.
     */
    public ListingDetailsFragment.EnergyDiagnosisClickListener mEnergyRating;
    public ActivityPresenter mEnergyData;
    public abstract void setEnergyRating(ListingDetailsFragment.EnergyDiagnosisClickListener energyDiagnosisClickListener);
    public abstract void setEnergyData(ActivityPresenter activity);
}
