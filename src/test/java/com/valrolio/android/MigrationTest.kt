package com.valrolio.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.splash.views.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 21: at start the splash imports the old version's favourites file into the favourites. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @get:Rule val standIn = StandInServer()

    @Test
    fun anOldFavouritesFileBecomesTheFavourites() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.openFileOutput("li.ads.favorites.json", Context.MODE_PRIVATE).use {
            it.write("""{"favorites":[{"identifiers":{"main":"L1003"}},{"identifiers":{"main":"L1001"}}]}""".toByteArray())
        }
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val favorites = waitFor {
            IoC.resolve<ApplicationDatabase>().favoriteDao().get().blockingFirst()
                .map { it.listingEntity.listing.id }.sorted().takeIf { it.size == 2 }
        }
        assertEquals(listOf("L1001", "L1003"), favorites)
        // The file is gone once imported, so the next start does not import it again.
        waitFor { "li.ads.favorites.json".takeIf { it !in app.fileList() } }
        assertFalse("li.ads.favorites.json" in app.fileList())
    }
}
