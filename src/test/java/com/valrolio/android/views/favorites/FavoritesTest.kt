/*
 * Covers the favourites flow through MainActivity. A listing is favoured either from a search row
 * or from its details screen, and the favourites tab must then list it. A third test removes a
 * stored favourite from that tab and restores it with the snack bar's undo. Shared helpers open a
 * search on the lyon3e criteria and read the result rows' view holders. The favourite DAO from the
 * IoC database is read directly to see what has been stored. Waits on search results allow up to
 * fifteen seconds.
 */
package com.valrolio.android.views.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteSource
import app.listing5.Listing
import android.widget.TextView
import repository.FavoriteRepository
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.search.details.ListingDetailsActivity
import listing.details.ui.ListingDetailsFragment
import org.robolectric.Shadows.shadowOf
import com.valrolio.android.waitFor
import com.valrolio.android.lyon3e
import com.valrolio.android.openSearch
import com.valrolio.android.resultRows
import com.valrolio.android.shownFragment
import favorites.FavoritesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Favourites added from a search row or its details, listed in the favourites tab, removed with undo. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun aFavouriteAddedFromASearchRowIsListedInTheFavouritesTab() {
        val main = openSearch(lyon3e())
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // The row is picked by listing id rather than by position, so the test does not depend on
        // result order.
        val row = waitFor(15_000) { resultRows(results).firstOrNull { it.viewModel.classifiedId == "L1003" } }!!
        row.favoriteButton.performClick()
        // The button is checked at once, before the favourite is stored.
        assertTrue(row.favoriteButton.isChecked)
        val favorites = IoC.resolve<ApplicationDatabase>().favoriteDao()
        // blockingFirst reads the DAO's current rows; the wait goes on until the favourite has
        // been written.
        waitFor(5_000) { favorites.get().blockingFirst().takeIf { it.isNotEmpty() } }

        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        // The tab switch is a fragment transaction, so the shown fragment is awaited until it is
        // the favourites one.
        val fragment = waitFor(5_000) { shownFragment(main) as? FavoritesFragment }!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val listed = waitFor(10_000) { resultRows(list).takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("L1003"), listed.map { it.viewModel.classifiedId })
        // isShown requires the list and all its ancestors to be visible.
        assertTrue(list.isShown && listed[0].favoriteButton.isChecked)
    }

    @Test
    fun aFavouriteSetOnTheDetailsOfASearchRowIsListedInTheFavouritesTab() {
        val main = openSearch(lyon3e())
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(15_000) { resultRows(results).firstOrNull { it.viewModel.classifiedId == "L1001" } }!!.itemView.performClick()
        // The row click only records an intent; the details activity is built from that intent by
        // hand.
        val details = Robolectric.buildActivity(ListingDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = details.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment
        waitFor(15_000) { fragment.viewModel.isLoaded.get().takeIf { it } }
        fragment.binding.favoriteIcon.performClick()
        // isFavorite turns true once the details screen has handled the favourite.
        waitFor(5_000) { fragment.viewModel.isFavorite.takeIf { it } }

        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        val list = waitFor(5_000) { shownFragment(main) as? FavoritesFragment }!!.requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        assertEquals(listOf("L1001"), waitFor(10_000) { resultRows(list).map { it.viewModel.classifiedId }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aFavouriteRemovedFromTheListComesBackWithUndo() {
        // The favourite is seeded through the repository, skipping the search screen.
        IoC.resolve<FavoriteRepository>().addFavorite(FavoriteSource.SEARCH_RESULTS, Listing(id = "L1001"))
        val favorites = IoC.resolve<ApplicationDatabase>().favoriteDao()
        // This is a function, so each call queries the DAO again.
        val stored = { favorites.get().blockingFirst().map { it.favoriteEntity.id } }
        waitFor(5_000) { stored().takeIf { it.isNotEmpty() } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        // Pending transactions are run at once, so the favourites fragment is in the container
        // before it is looked up.
        main.supportFragmentManager.executePendingTransactions()
        val list = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!
            .requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(10_000) { resultRows(list).firstOrNull() }!!.favoriteButton.performClick()
        // The snack bar is taken as soon as it shows: idling runs the screen's animations, which move
        // Robolectric's clock, and past the snack bar's long duration the undo would be gone.
        val undo = waitFor(5_000) { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action) }!!
        val message = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        // The plural message is built for one removed favourite.
        assertEquals(main.resources.getQuantityString(R.plurals.favorites_undo_delete, 1, 1), message.text.toString())
        // The row leaves the list at once, while the undo is still on offer.
        assertEquals(emptyList<String>(), resultRows(list).map { it.viewModel.classifiedId })
        // The removal is stored off the main thread, so it is awaited without idling.
        waitFor(5_000, idle = false) { stored().takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), stored())
        undo.performClick()
        // Undo restores both the row and the stored favourite.
        assertEquals(listOf("L1001"), waitFor(10_000) { resultRows(list).map { it.viewModel.classifiedId }.takeIf { it.isNotEmpty() } })
        assertEquals(listOf("L1001"), stored())
    }
}
