/*
 * Wraps the widget's energy rank so listing screens read its letter and index under their own
 * names, one entry per widget rank.
 */
package app.listing2

/**
 * A rank of an energy diagnosis as the listing screens read it: its letter [code] ("A" to "G",
 * empty for UNKNOWN) and its [level], 0 for A up to 6 for G, -1 for UNKNOWN. Both come from the
 * widget's rank of the same name.
 */
enum class EnergyRank(private val rank: enums.EnergyRank) {
    A(enums.EnergyRank.A),
    B(enums.EnergyRank.B),
    C(enums.EnergyRank.C),
    D(enums.EnergyRank.D),
    E(enums.EnergyRank.E),
    F(enums.EnergyRank.F),
    G(enums.EnergyRank.G),
    UNKNOWN(enums.EnergyRank.UNKNOWN);

    /**
     * Read from the wrapped rank on each access, not stored.
     */
    val code: String
        get() = rank.letter

    val level: Int
        get() = rank.index
}
