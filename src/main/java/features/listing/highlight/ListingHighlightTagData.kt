/*
 * Value pair of a label and an ItemStatusType, with data class equality.
 */
package features.listing.highlight

data class ListingHighlightTagData(
    val label: String,
    val type: ItemStatusType
)
