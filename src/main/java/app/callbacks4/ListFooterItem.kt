package app.callbacks4

/**
 * The footer row at the end of the favourites, added once every favourite is shown and one of
 * them could not be fully loaded.
 */
class ListFooterItem : BaseListingViewModel()
