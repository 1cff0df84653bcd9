/*
 * Immutable value holder for one listing item, with every text field already a String; the
 * hasRooms, hasUpdateDate and hasLogo flags sit beside rooms, updateDate and logoUrl.
 */
package lorvalin

import features.listing.highlight.ListingHighlightTagData
import app.listing.media.ListingMediasData
import app.listing.partner.ListingPartnerData

data class LorvaLinItemData(
    val id: String,
    val realtyType: String,
    val locality: String,
    val surface: String,
    val hasRooms: Boolean,
    val rooms: String,
    val updateDate: String,
    val hasUpdateDate: Boolean,
    val price: String,
    val partner: ListingPartnerData,
    val medias: ListingMediasData,
    val logoUrl: String,
    val hasLogo : Boolean,
    val tag: ListingHighlightTagData
)
