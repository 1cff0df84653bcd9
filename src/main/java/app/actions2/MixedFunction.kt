/*
 * Chooses its behaviour by kind each time it is invoked. Only kind 2 is handled: it reads the
 * diagnosis's bill, performance, final consumption, gas and version fields into the three data
 * objects the standard widgets show. Any other kind throws IllegalArgumentException.
 */
package app.actions2

import app.listing2.ListingEnergyDiagnosis
import enums.EnergyRank
import model.BillData
import model.EnergyDiagnosisFullStandardData
import model.EnergyPerformanceData
import model.GreenhouseGasData
import java.util.Locale

/**
 * A captured function of one argument; [kind] names the call site.
 * Kind 2: turns the listing's energy diagnosis into the data the standard widgets show.
 */
class MixedFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // kind is fixed at construction, so an unsupported kind fails only when the function is
        // first invoked, not when it is built.
        return when (kind) {
            2 -> {
                // An unchecked cast: a null argument or any other type throws here.
                val diagnosis = p1 as ListingEnergyDiagnosis
                // greenhouseGas.value feeds both emissionValue fields. Categories are matched
                // after uppercasing, so "c" maps to the rank whose letter is "C", and an empty
                // category gives UNKNOWN.
                EnergyDiagnosisFullStandardData(
                    BillData(
                        estimatedValue = diagnosis.bill.estimatedValue,
                        estimatedDetailedText = diagnosis.bill.description,
                    ),
                    EnergyPerformanceData(
                        rank = rankOf(diagnosis.energyPerformance.category),
                        consumptionValue = diagnosis.energyPerformance.value,
                        finalEnergyValue = diagnosis.energyFinalConsumption,
                        emissionValue = diagnosis.greenhouseGas.value,
                        version = diagnosis.version,
                        excessiveConsumptionText = diagnosis.energyPerformance.excessiveConsumptionText,
                        versionText = diagnosis.versionText,
                    ),
                    GreenhouseGasData(
                        rank = rankOf(diagnosis.greenhouseGas.category),
                        emissionValue = diagnosis.greenhouseGas.value,
                    ),
                )
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    // A class letter other than A to G (or none) is an unknown rank.
    private fun rankOf(category: String): EnergyRank =
        EnergyRank.values().find { it.letter.isNotEmpty() && it.letter == category.uppercase(Locale.ROOT) } ?: EnergyRank.UNKNOWN
}
