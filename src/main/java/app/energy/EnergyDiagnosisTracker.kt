package app.energy

import app.actions.ResourceStrings

/**
 * The energy diagnosis screen's tracker, built by the fragment's factories with the app's strings.
 */
class EnergyDiagnosisTracker(val resources: ResourceStrings)
