package ui.binding;

import android.view.View;
import android.widget.ImageView;

import binder.BindingComponent;
import binder.BindingInflater;
import app.listing.energy.EnergyDiagnosisViewModel;

/**
 * Binding for an energy diagnosis image with one observed field, the 1 passed up.
 */
public abstract class AvatarBindingBase extends BindingInflater {
    public final ImageView avatar;
    public EnergyDiagnosisViewModel model;

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(EnergyDiagnosisViewModel energyDiagnosisViewModel);

    public AvatarBindingBase(BindingComponent bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 1);
        this.avatar = imageView;
    }
}
