/*
 * Holds the two diagnosis ranks with their error texts and a general message; equality stays
 * field-based from the data class, while toString and hashCode take the fields pairwise.
 */
package app.listing2

data class ListingEnergyDiagnosisData(
    val energyPerformanceRank: Int,
    val greenhouseGasRank: Int,
    val energyPerformanceError: String,
    val greenhouseGasError: String,
    val errorMessage: String,
) {
    // Printed and hashed in rank/error pairs, not in constructor order.
    override fun toString(): String =
        "ListingEnergyDiagnosisData(energyPerformanceRank=$energyPerformanceRank" +
            ", energyPerformanceError=$energyPerformanceError, greenhouseGasRank=$greenhouseGasRank" +
            ", greenhouseGasError=$greenhouseGasError, errorMessage=$errorMessage)"

    /**
     * Combines fields in the same rank/error order as toString with the usual 31 multiplier;
     * equals still comes from the data class.
     */
    override fun hashCode(): Int {
        // Folds as ((((epRank·31 + epError)·31 + gesRank)·31 + gesError)·31 + message), with Int
        // overflow wrapping; an Int's hashCode is its value.
        var result = energyPerformanceRank.hashCode()
        result = result * 31 + energyPerformanceError.hashCode()
        result = result * 31 + greenhouseGasRank.hashCode()
        result = result * 31 + greenhouseGasError.hashCode()
        return result * 31 + errorMessage.hashCode()
    }

    companion object {
        /**
         * ERROR marks both ranks -1 with blank texts.
         */
        @JvmField
        val ERROR = ListingEnergyDiagnosisData(-1, -1, "", "", "")
    }
}
