/*
 * Holds a listing's partner type, whether to show the partner, and an optional label.
 */
package app.listing.partner

data class ListingPartnerData (val partnerType: PartnerType, val shouldDisplayPartner: Boolean, val partnerLabel: String?)
