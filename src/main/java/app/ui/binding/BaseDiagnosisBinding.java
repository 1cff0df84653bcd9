/*
 * Abstract data binding for the full energy-diagnosis standard layout. It stores the layout's text
 * views, two EnergyDiagnosisStandardView widgets, a divider and a spacer in final fields that the
 * constructor sets once. Its static inflate builds the binding for that layout through
 * DataBindingUtil, which returns the binding mapped to the inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisStandardView;
import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.R;

public abstract class BaseDiagnosisBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Constant set to 0 by the static initializer below.
     */
    public static final int sDefaultValue;

    public final MaterialTextView titleText;
    public final MaterialTextView statusText;
    public final View divider;
    public final MaterialTextView labelText;
    public final EnergyDiagnosisStandardView diagnosisView;
    public final MaterialTextView valueText;
    public final EnergyDiagnosisStandardView standardView;
    public final View spacer;
    public final MaterialTextView footerText;

    static {
        sDefaultValue = 0;
    }

    public BaseDiagnosisBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, MaterialTextView tvTitle, MaterialTextView tvStatus, View div, MaterialTextView tvLabel, EnergyDiagnosisStandardView diagView, MaterialTextView tvValue, EnergyDiagnosisStandardView stdView, View spacerView, MaterialTextView tvFooter) {
        super(dataBindingComponent, view, 0);
        this.titleText = tvTitle;
        this.statusText = tvStatus;
        this.divider = div;
        this.labelText = tvLabel;
        this.diagnosisView = diagView;
        this.valueText = tvValue;
        this.standardView = stdView;
        this.spacer = spacerView;
        this.footerText = tvFooter;
    }

    /**
     * Inflates energy_diagnosis_full_standard_view into its binding.
     */
    public static BaseDiagnosisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type of DataBindingUtil.inflate is inferred from this method's return
        // type. With attachToRoot false, root only supplies layout parameters and the caller adds
        // the view.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.energy_diagnosis_full_standard_view, root, attachToRoot);
    }
}
