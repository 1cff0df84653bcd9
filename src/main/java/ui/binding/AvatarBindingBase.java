/*
 * Data binding base that exposes an avatar ImageView and an EnergyDiagnosisViewModel variable
 * whose setter subclasses implement. The ViewDataBinding constructor is told to reserve one
 * observed-field slot.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.energy.EnergyDiagnosisViewModel;

public abstract class AvatarBindingBase extends ViewDataBinding {
    public final ImageView avatar;
    public EnergyDiagnosisViewModel model;

    public abstract void setModel(EnergyDiagnosisViewModel energyDiagnosisViewModel);

    public AvatarBindingBase(DataBindingComponent bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 1);
        this.avatar = imageView;
    }
}
