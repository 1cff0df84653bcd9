/*
 * Holds typed references to the layout's title, its two gauge sections with their titles and error
 * texts, and its button. inflate creates the layout and then calls bind, which looks every view up
 * by id under the root. bind can also be called alone on a root that already exists. Each call
 * returns a new binding, and the binding keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixroro.gslwidget.energydiagnosis.light.EnergyDiagnosisLightGaugeView;
import com.valrolio.android.R;

/**
 * View binding of energy_diagnosis_light.xml, the content of an EnergyDiagnosisLightView.
 */
public final class EnergyDiagnosisLightBinding {

    public final TextView title;
    public final TextView energyTitle;
    public final EnergyDiagnosisLightGaugeView energyGauge;
    public final TextView energyError;
    public final TextView greenhouseTitle;
    public final EnergyDiagnosisLightGaugeView greenhouseGauge;
    public final TextView greenhouseError;
    public final MaterialButton button;

    private EnergyDiagnosisLightBinding(TextView title, TextView energyTitle,
            EnergyDiagnosisLightGaugeView energyGauge, TextView energyError, TextView greenhouseTitle,
            EnergyDiagnosisLightGaugeView greenhouseGauge, TextView greenhouseError, MaterialButton button) {
        this.title = title;
        this.energyTitle = energyTitle;
        this.energyGauge = energyGauge;
        this.energyError = energyError;
        this.greenhouseTitle = greenhouseTitle;
        this.greenhouseGauge = greenhouseGauge;
        this.greenhouseError = greenhouseError;
        this.button = button;
    }


    /**
     * The layout is inflated detached and added afterwards because inflating with attach set
     * returns the parent instead of the layout's own root, which bind needs. parent still supplies
     * the root's layout params. parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static EnergyDiagnosisLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.energy_diagnosis_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnergyDiagnosisLightBinding bind(View root) {
        return new EnergyDiagnosisLightBinding(root.findViewById(R.id.title),
                root.findViewById(R.id.energy_title),
                root.findViewById(R.id.energy_gauge),
                root.findViewById(R.id.energy_error),
                root.findViewById(R.id.greenhouse_title),
                root.findViewById(R.id.greenhouse_gauge),
                root.findViewById(R.id.greenhouse_error),
                root.findViewById(R.id.button));
    }
}
