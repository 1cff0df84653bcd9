package com.valrolio.android.common

import app.listing5.Listing

/**
 * A favourite was opened: the listing, its position in the list and whether the row stays selected.
 */
class OpenFavoriteListingDetailsMessage(val item: Listing, val position: Int, val selected: Boolean)
