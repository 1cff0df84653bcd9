package repository

import javax.inject.Inject

/**
 * The search feature the search screen hands its results view model (as searchRequestFactory).
 */
class SearchFeature @Inject constructor()
