package app.database

import app.database.writers.EventWriter

/**
 * The listing DAO is the listing_table writer that ApplicationDatabase.listingDao() returns.
 */
typealias ListingDao = EventWriter
