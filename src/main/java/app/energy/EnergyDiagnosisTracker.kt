package app.energy

import app.actions.ResourceStrings

/**
 * Tracks the energy diagnosis screen for its view model.
 */
class EnergyDiagnosisTracker(@JvmField val strings: ResourceStrings)
