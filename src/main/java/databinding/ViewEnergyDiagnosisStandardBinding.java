/*
 * inflate creates the layout without attaching it and adds the root to the parent only when asked.
 * It then hands the root to the private constructor, which resolves every child view by id once
 * into a final field. Callers drive the view through these fields. The binding holds no other
 * state and sets no values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisInfoRectangleView;
import com.ixroro.gslwidget.energydiagnosis.standard.RoundedArrowView;
import com.valrolio.android.R;

/**
 * View binding of view_energy_diagnosis_standard.xml, the content of an EnergyDiagnosisStandardView.
 */
public final class ViewEnergyDiagnosisStandardBinding {

    public final TextView titleText;
    /**
     * A ConstraintLayout guideline only positions other views and draws nothing.
     */
    public final Guideline guidelineArrows;
    public final TextView textA;
    public final TextView textG;
    /**
     * The seven arrows have one field each, in letter order, not a list, so code that picks an
     * arrow by index has to map the index itself.
     */
    public final RoundedArrowView arrowA;
    public final RoundedArrowView arrowB;
    public final RoundedArrowView arrowC;
    public final RoundedArrowView arrowD;
    public final RoundedArrowView arrowE;
    public final RoundedArrowView arrowF;
    public final RoundedArrowView arrowG;
    /**
     * Only F and G have icon fields; the other arrows have none.
     */
    public final ImageView iconF;
    public final ImageView iconG;
    public final View lineView;
    public final EnergyDiagnosisInfoRectangleView infoRectangleView;
    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views at once.
     */
    public final Group groundGroup;
    /**
     * This field is looked up like the others; nothing here chooses between it and the arrows.
     */
    public final TextView errorText;

    /**
     * An id missing from the layout leaves its field null instead of failing here.
     */
    private ViewEnergyDiagnosisStandardBinding(View root) {
        this.titleText = root.findViewById(R.id.title_text);
        this.guidelineArrows = root.findViewById(R.id.guideline_arrows);
        this.textA = root.findViewById(R.id.text_a);
        this.textG = root.findViewById(R.id.text_g);
        this.arrowA = root.findViewById(R.id.arrow_a);
        this.arrowB = root.findViewById(R.id.arrow_b);
        this.arrowC = root.findViewById(R.id.arrow_c);
        this.arrowD = root.findViewById(R.id.arrow_d);
        this.arrowE = root.findViewById(R.id.arrow_e);
        this.arrowF = root.findViewById(R.id.arrow_f);
        this.arrowG = root.findViewById(R.id.arrow_g);
        this.iconF = root.findViewById(R.id.icon_f);
        this.iconG = root.findViewById(R.id.icon_g);
        this.lineView = root.findViewById(R.id.line_view);
        this.infoRectangleView = root.findViewById(R.id.info_rectangle_view);
        this.groundGroup = root.findViewById(R.id.ground_group);
        this.errorText = root.findViewById(R.id.error_text);
    }

    public static ViewEnergyDiagnosisStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout parameters be generated from it even when it is
        // not attached.
        View root = inflater.inflate(R.layout.view_energy_diagnosis_standard, parent, false);
        // Attaching happens by hand after inflation, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each call builds a new view tree and a new binding.
        return new ViewEnergyDiagnosisStandardBinding(root);
    }
}
