package hidden

import javax.inject.Inject

/**
 * The hidden listings, as the search screen hands them to its results view model (lorvaLinHolder).
 */
class HiddenListingRepository @Inject constructor()
