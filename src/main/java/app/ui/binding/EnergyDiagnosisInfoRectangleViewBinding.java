/*
 * Gives direct, typed references to the nine child views of the info rectangle, so callers look
 * each view up only once. bind is the only way to get an instance. It searches the given root for
 * each id and passes the results to the private constructor in a fixed order. The fields are
 * final, so a binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolio.android.R;

/**
 * View binding of energy_diagnosis_info_rectangle_view.xml, the content of an
 * EnergyDiagnosisInfoRectangleView.
 */
public final class EnergyDiagnosisInfoRectangleViewBinding {

    public final TextView letterText;
    public final ImageView houseIconView;
    public final TextView consumptionTitleText;
    public final TextView subtitleText;
    public final TextView consumptionValueText;
    public final TextView finalEnergyTitleText;
    public final TextView finalEnergyValueText;
    public final TextView emissionTitleText;
    public final TextView emissionValueText;

    /**
     * Several arguments are TextViews, so a swapped order here or in bind still compiles but
     * silently binds the wrong view.
     */
    private EnergyDiagnosisInfoRectangleViewBinding(TextView letterText, ImageView houseIconView,
            TextView consumptionTitleText, TextView subtitleText, TextView consumptionValueText,
            TextView finalEnergyTitleText, TextView finalEnergyValueText, TextView emissionTitleText,
            TextView emissionValueText) {
        this.letterText = letterText;
        this.houseIconView = houseIconView;
        this.consumptionTitleText = consumptionTitleText;
        this.subtitleText = subtitleText;
        this.consumptionValueText = consumptionValueText;
        this.finalEnergyTitleText = finalEnergyTitleText;
        this.finalEnergyValueText = finalEnergyValueText;
        this.emissionTitleText = emissionTitleText;
        this.emissionValueText = emissionValueText;
    }



    /**
     * findViewById yields null for an id that is not under root, so a wrong root leaves null
     * fields that fail only when they are used.
     */
    public static EnergyDiagnosisInfoRectangleViewBinding bind(View root) {
        return new EnergyDiagnosisInfoRectangleViewBinding(root.findViewById(R.id.letter_text),
                root.findViewById(R.id.house_icon_view),
                root.findViewById(R.id.consumption_title_text),
                root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.consumption_value_text),
                root.findViewById(R.id.final_energy_title_text),
                root.findViewById(R.id.final_energy_value_text),
                root.findViewById(R.id.emission_title_text),
                root.findViewById(R.id.emission_value_text));
    }
}
