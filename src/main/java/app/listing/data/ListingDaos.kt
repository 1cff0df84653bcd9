/*
 * Groups a ListingDao and a LorvaLinDao so both can be passed together.
 */
package app.listing.data

import app.database.ListingDao
import app.lorvalin.LorvaLinDao

class ListingDaos(
        val listingDao: ListingDao,
        val lorvaLinDao: LorvaLinDao)
