package app.runner

/**
 * A runner's binding to the result it runs for.
 */
class ListingEnergyBinding(@JvmField val bind: EnergyResult)
