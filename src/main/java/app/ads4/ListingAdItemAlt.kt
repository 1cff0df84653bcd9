/*
 * Wraps an AdGifData ad model as a list item, passing 0 to BaseItem.
 */
package app.ads4

import app.ad.data.AdGifData
import app.callbacks4.ListItem
import app.ui.list.BaseItem

class ListingAdItemAlt(@JvmField val adModel: AdGifData) : BaseItem(0), ListItem
