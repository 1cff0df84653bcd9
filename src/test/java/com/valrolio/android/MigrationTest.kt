/*
 * Checks that SplashScreenActivity imports old JSON files from the app's private files into the
 * ApplicationDatabase and then deletes them. Each test writes the old files with openFileOutput
 * before building the splash. It then polls the DAOs until the imported rows appear, and polls
 * fileList until the files are gone. Favourites become favourite rows, subscriptions become
 * projects and history entries become recent searches.
 */
package com.valrolio.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.splash.views.SplashScreenActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** At start the splash imports the old version's files into the current stores. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @get:Rule val standIn = StandInServer()

    @Test
    fun anOldFavouritesFileBecomesTheFavourites() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.openFileOutput("li.ads.favorites.json", Context.MODE_PRIVATE).use {
            // Two favourites are listed in the order L1003, L1001. The ids are sorted before
            // comparing, so the import order does not matter.
            it.write("""{"favorites":[{"identifiers":{"main":"L1003"}},{"identifiers":{"main":"L1001"}}]}""".toByteArray())
        }
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val favorites = waitFor {
            // blockingFirst takes the favourites stream's current emission. takeIf keeps the poll
            // going until both favourites are there.
            IoC.resolve<ApplicationDatabase>().favoriteDao().get().blockingFirst()
                .map { it.listingEntity.listing.id }.sorted().takeIf { it.size == 2 }
        }
        assertEquals(listOf("L1001", "L1003"), favorites)
        // The file is gone once imported, so the next start does not import it again.
        waitFor { "li.ads.favorites.json".takeIf { it !in app.fileList() } }
        assertFalse("li.ads.favorites.json" in app.fileList())
    }

    @Test
    fun oldSubscriptionsAndHistoryFilesBecomeProjectsAndSearches() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Builds one old-format search entry. Only the id, server id and universe vary; the price
        // range with its max of 300000 and the single locality are shared.
        fun search(id: String, serverId: String, universe: String) = """{"creationTimestampMillis":1,"identifier":"$id",""" +
            """"lastConsultationTimestampMillis":2,"serverId":"$serverId","universe":"$universe","criterion":{"localities":""" +
            """{"localities":[{"identifier":"AD08FR13","level":8,"name":"Lyon","postCode":"69001"}]},"price":{"max":300000,"min":0}}}"""
        app.openFileOutput("li.searches.subscriptions.json", Context.MODE_PRIVATE).use {
            // The subscription carries server id P-77, which must become the project's id.
            it.write("""{"subscriptions":[${search("S1", "P-77", "Licom.Sales")}]}""".toByteArray())
        }
        app.openFileOutput("li.searches.history.json", Context.MODE_PRIVATE).use {
            // The history entry has an empty server id and must land in the search table instead.
            it.write("""{"history":[${search("H1", "", "Licom.Rentals")}]}""".toByteArray())
        }
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val database = IoC.resolve<ApplicationDatabase>()
        val project = waitFor {
            (database.projectDao().findAll().subscribeOn(Schedulers.io()).blockingGet() as List<app.listing.store.ProjectEntity>).singleOrNull()
        }!!
        assertEquals("P-77", project.projectId)
        // The old maximum price must carry over unchanged as priceMax.
        assertEquals(300000, project.listingSearchCriteria.priceMax)
        val history = waitFor { (database.searchDao().findAll().subscribeOn(Schedulers.io()).blockingGet() as List<app.listing.store.SearchEntity>).singleOrNull() }
        assertNotNull(history)
        // Both old files share the li.searches. prefix, so the wait ends only when neither
        // remains.
        waitFor { Unit.takeIf { app.fileList().none { it.startsWith("li.searches.") } } }
        assertEquals(emptyList<String>(), app.fileList().filter { it.startsWith("li.searches.") })
        // The splash still routes (no saved place: the onboarding).
        assertNotNull(waitFor { shadowOf(splash.get()).nextStartedActivity })
    }
}
