package app.callbacks4

import app.state.BaseViewModel

/**
 * Base of the rows a results list binds; BaseViewHolder.bind takes it.
 */
open class BaseListingViewModel : BaseViewModel(), ListItem
