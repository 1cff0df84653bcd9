package com.valrolio.android.common

/**
 * Clears the selected row of the favourites list.
 */
class FavoritesListingsClearSelectionMessage
