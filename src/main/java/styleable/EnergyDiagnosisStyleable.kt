/*
 * Exposes the widget views' styleable attribute arrays as static fields, so Java code reads them
 * without the object instance. Two are renamed here: LightViewAttrs and GaugeViewAttrs map to the
 * EnergyDiagnosisLight arrays.
 */
package styleable

import com.valrolio.android.R

/**
 * The attribute arrays that the widget views read by index (declared in values/widget.xml).
 */
object EnergyDiagnosisStyleable {
    @JvmField
    val EnergyDiagnosisFullStandardView: IntArray = R.styleable.EnergyDiagnosisFullStandardView

    @JvmField
    val EnergyDiagnosisInfoRectangleView: IntArray = R.styleable.EnergyDiagnosisInfoRectangleView

    @JvmField
    val RoundedArrowView: IntArray = R.styleable.RoundedArrowView

    @JvmField
    val IconSizedTextView: IntArray = R.styleable.IconSizedTextView

    @JvmField
    val LightViewAttrs: IntArray = R.styleable.EnergyDiagnosisLightView

    @JvmField
    val GaugeViewAttrs: IntArray = R.styleable.EnergyDiagnosisLightGaugeView
}
