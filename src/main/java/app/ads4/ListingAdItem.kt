/*
 * Wraps an AdExpertEyeData ad model as a list item, passing 0 to BaseItem.
 */
package app.ads4

import app.ad.data.AdExpertEyeData
import app.callbacks4.ListItem
import app.ui.list.BaseItem

class ListingAdItem(@JvmField val adModel: AdExpertEyeData) : BaseItem(0), ListItem
