package app.listing.energy.view

import androidx.fragment.app.Fragment

/**
 * What the energy diagnosis view model can reach of its screen: the [fragment] showing it.
 */
class EnergyDiagnosisView(val fragment: Fragment)
