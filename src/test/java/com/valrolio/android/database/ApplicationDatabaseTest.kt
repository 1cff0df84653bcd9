/*
 * Checks, on an in-memory Room ApplicationDatabase, that a favourite stored with a listing id
 * reads back joined to that listing's stored fields through favoriteDao().get().
 * allowMainThreadQueries and the blocking Rx calls keep the test synchronous. Each test gets a new
 * database, which tearDown closes.
 */
package com.valrolio.android.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.favorite.FavoriteEntity
import app.listing.store.ListingEntity
import app.listing5.Listing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationDatabaseTest {
    /**
     * Held only in memory, so nothing carries over between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ApplicationDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun tearDown() = database.close()

    @Test
    fun aSavedListingReadsBackWithItsFavourite() {
        val listing = Listing(id = "L1", price = 250000, city = "Lyon")
        // The listing is saved first, so the favourite's id L1 has a listing to join to.
        database.listingDao().save(ListingEntity("L1", listing, 1L)).blockingAwait()
        database.favoriteDao().insert(arrayListOf(FavoriteEntity(2L, "L1"))).blockingAwait()

        // blockingFirst takes only the first emission of the stream.
        val favorites = database.favoriteDao().get().blockingFirst()

        assertEquals(1, favorites.size)
        assertEquals("L1", favorites[0].listingEntity.listing.id)
        assertEquals(250000, favorites[0].listingEntity.listing.price)
        assertEquals("Lyon", favorites[0].listingEntity.listing.city)
    }
}
