package com.valrolio.android

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.store.SearchEntity
import app.listing5.LocationPlace
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import features.home.viewmodels.HomeFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.criteria.SearchCriteria

/** Job 7: the home tab lists the recent search stored in search_table. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHomeTabShowsTheLastSearch() {
        val criteria = SearchCriteria()
        criteria.locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
        IoC.resolve<ApplicationDatabase>().searchDao()
            .insert(SearchEntity(criteria.text, criteria, System.currentTimeMillis()))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        val shown = { main.supportFragmentManager.executePendingTransactions(); main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) }
        val home = waitFor(5_000) { shown() as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // The recent searches' title, then the search's row with its place.
        val rows = waitFor(10_000) { texts(list).takeIf { it.any { t -> "Lyon 3e" in t } } }
        assertTrue(texts(list).toString(), rows != null && rows[0] == main.getString(R.string.home_title_searches))
    }
}
