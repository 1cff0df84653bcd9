/*
 * Turns a Listing into an analytics Product. The type ids go through their mappers, the
 * listing-type bit mask is decoded into flags, and a promotion label is picked from those flags or
 * from the listing's promotion value. Numeric fields are turned into strings.
 */
package core

import app.analytics.model.Product
import app.callbacks.ZipCodeUtils
import app.listing5.Listing
import app.tasks.PropertyTypeMapper
import app.tasks.TransactionTypeMapper
import constants.ValueConstants
import constants.ValueFactory

class ListingMapper {

    /**
     * The promotionType argument goes into Product exactly as given, while the promotion label
     * comes from listing.promotionType instead.
     */
    fun mapListing(listing: Listing, promotionType: Int, screenName: String?): Product {
        val id = listing.id
        val transactionType = TransactionTypeMapper.map(listing.transactionTypeId)
        val propertyType = PropertyTypeMapper.map(listing.propertyTypeId)
        // Both price bounds carry the same single listing price.
        val priceFrom = listing.price
        val priceTo = listing.price
        val listingPromotion = listing.promotionType
        val listingType = listing.listingType.toLong()

        // The listing type is a bit mask of ValueConstants flags.
        val listingFlags = ArrayList<ValueConstants>()
        // A flag is kept only when all of its mask bits are set in listingType. For example,
        // listingType 5 keeps masks 1 and 4 but not 2. A listingType of 0 keeps nothing, and a
        // zero mask is skipped unless listingType is negative.
        for (which in ValueConstants.values()) {
            if (listingType != 0L) {
                val mask = which.value
                if ((listingType <= 0L || mask != 0L) && (listingType and mask) == mask) {
                    listingFlags.add(which)
                }
            }
        }

        val promotionName = if (listingFlags.contains(ValueConstants.DUO_CONSTRUCTION)) {
            "duo-construire"
        } else {
            val matched = ValueFactory.values().firstOrNull { it.value == listingPromotion }
            // Labels follow the enum's position, not its value, so reordering ValueFactory changes
            // them. An unmatched promotion value falls back to NONE.
            when ((matched ?: ValueFactory.NONE).ordinal) {
                0 -> "natural"
                1 -> "orpi"
                2 -> "print_licom"
                3 -> "duo_success"
                4 -> "pass_digital_expert"
                5 -> "duo_power"
                6 -> "boost_extend_suggestion"
                7 -> "boost_2020_success"
                8 -> "boost_2020_power"
                9 -> "neo_max"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Any non-empty video URL gives "1" and an empty one gives "0".
        val isVideo = if (listing.videoUrl.isEmpty()) "0" else "1"
        val area = listing.area.toString()
        val prestoId = listing.prestoId
        val photoCount = listing.photos.size.toString()
        val zipCode = listing.zipCode
        val formattedZipCode = ZipCodeUtils.format(listing.zipCode)
        val rooms = listing.rooms.toString()

        val transactionTypeValue = transactionType.value
        val propertyTypeValue = propertyType.value

        return Product(
            id,
            "estate",
            transactionTypeValue,
            promotionType,
            propertyTypeValue,
            priceFrom,
            priceTo,
            promotionName,
            screenName,
            "pro",
            isVideo,
            area,
            prestoId,
            photoCount,
            zipCode,
            formattedZipCode,
            "LI",
            rooms,
            "estate"
        )
    }
}
