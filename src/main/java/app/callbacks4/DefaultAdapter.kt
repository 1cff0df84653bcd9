/*
 * Subclasses BaseListingViewModel with no added members, state or overrides.
 */
package app.callbacks4

class DefaultAdapter : BaseListingViewModel()
