package app.ads4

import app.callbacks4.BaseListingViewModel

/**
 * Base of the banner slots the result list places between the listings (rows of its adapter).
 */
abstract class AdLoadBase : BaseListingViewModel()
