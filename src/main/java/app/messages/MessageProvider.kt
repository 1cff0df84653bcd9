/*
 * Turns energy rank codes into numeric levels and energy kinds into message strings. `parseCode`
 * is a companion function and needs no instance. `buildMessage` reads its strings through the
 * injected resources.
 */
package app.messages

import app.actions.ResourceStrings
import app.listing.EnergyKind
import app.listing2.EnergyRank
import java.util.Locale

class MessageProvider(private val resources: ResourceStrings) {

    companion object {
        fun parseCode(value: String): Int {
            // The match ignores case because the input is uppercased with `Locale.ROOT`. A code
            // with no matching entry becomes `UNKNOWN`, so, for example, an empty string returns
            // -1.
            val rank = EnergyRank.values().find { entry ->
                val token = entry.code
                token == value.uppercase(Locale.ROOT)
            } ?: EnergyRank.UNKNOWN
            return when (rank) {
                EnergyRank.UNKNOWN -> -1
                else -> rank.level
            }
        }
    }

    fun buildMessage(code: Int, extra: String): String {
        val kind = EnergyKind.fromCode(code)
        return when (kind) {
            // `FIRST` yields a string only when `extra` is blank, and an empty string otherwise.
            // It uses the same resource id as `FOURTH`.
            EnergyKind.FIRST -> if (extra.isBlank()) resources.getString2(2132017598) else ""
            EnergyKind.SECOND -> resources.getString2(2132017599)
            EnergyKind.THIRD -> resources.getString2(2132017597)
            EnergyKind.FOURTH -> resources.getString2(2132017598)
        }
    }
}
