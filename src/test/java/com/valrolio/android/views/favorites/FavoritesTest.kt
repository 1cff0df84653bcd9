package com.valrolio.android.views.favorites

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing5.LocationPlace
import app.search.adapters.ListingViewHolder
import app.favorites.FavoriteSource
import app.listing5.Listing
import android.widget.TextView
import repository.FavoriteRepository
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.waitFor
import favorites.FavoritesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.criteria.SearchCriteria

/** Job 13: favourites added from a search row, listed in the favourites tab, removed with undo. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule
    val standIn = StandInServer()

    private fun rows(list: RecyclerView) =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ListingViewHolder }

    @Test
    fun aFavouriteAddedFromASearchRowIsListedInTheFavouritesTab() {
        val criteria = SearchCriteria()
        criteria.transactionTypeIds = intArrayOf(1)
        criteria.locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val row = waitFor(15_000) { rows(results).firstOrNull { it.viewModel.classifiedId == "L1003" } }!!
        row.favoriteButton.performClick()
        assertTrue(row.favoriteButton.isChecked)
        val favorites = IoC.resolve<ApplicationDatabase>().favoriteDao()
        waitFor(5_000) { favorites.get().blockingFirst().takeIf { it.isNotEmpty() } }

        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        val shown = { main.supportFragmentManager.executePendingTransactions(); main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) }
        val fragment = waitFor(5_000) { shown() as? FavoritesFragment }!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val listed = waitFor(10_000) { rows(list).takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("L1003"), listed.map { it.viewModel.classifiedId })
        assertTrue(list.isShown && listed[0].favoriteButton.isChecked)
    }

    @Test
    fun aFavouriteRemovedFromTheListComesBackWithUndo() {
        IoC.resolve<FavoriteRepository>().addFavorite(FavoriteSource.SEARCH_RESULTS, Listing(id = "L1001"))
        val favorites = IoC.resolve<ApplicationDatabase>().favoriteDao()
        val stored = { favorites.get().blockingFirst().map { it.favoriteEntity.id } }
        waitFor(5_000) { stored().takeIf { it.isNotEmpty() } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        main.supportFragmentManager.executePendingTransactions()
        val list = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!
            .requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(10_000) { rows(list).firstOrNull() }!!.favoriteButton.performClick()
        waitFor(5_000) { stored().takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), rows(list).map { it.viewModel.classifiedId })
        val undo = waitFor(5_000) { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action) }!!
        val message = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(main.resources.getQuantityString(R.plurals.favorites_undo_delete, 1, 1), message.text.toString())
        undo.performClick()
        assertEquals(listOf("L1001"), waitFor(10_000) { rows(list).map { it.viewModel.classifiedId }.takeIf { it.isNotEmpty() } })
        assertEquals(listOf("L1001"), stored())
    }
}
