package com.valrolio.android.common

/**
 * Tells the favourites screen whether its message shows and whether there are favourites.
 */
class FavoriteShouldDisplayMessage(val hasFavorites: Boolean, val shouldDisplayMessage: Boolean)
