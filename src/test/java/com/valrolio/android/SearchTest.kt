package com.valrolio.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing5.LocationPlace
import app.rest.RestApiClient
import app.rest.RestClient
import com.jallalor.core.ioc.IoC
import com.valrolio.android.features.main.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import search.criteria.SearchCriteria
import stubs.server.ApiServer

/** Job 3: the main screen, started with criteria, shows the stand-in server's listings for them. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        IoC.registry[IoC.key(RestApiClient::class)] = IoC.Registration({ RestClient(server.baseUrl()) }, true)
    }

    @After
    fun tearDown() = server.stop()

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun rows(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rows(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun theMainScreenShowsTheListingsOfTheCriteriaWithTheirCount() {
        // Buying in Lyon 3e: the stand-in holds three such listings (L1001, L1003, L1005).
        val criteria = SearchCriteria()
        criteria.transactionTypeIds = intArrayOf(1)
        criteria.locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = main.window.decorView
        val end = System.currentTimeMillis() + 15_000
        while (!texts(root).contains("3 annonces") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), texts(root).contains("3 annonces"))
        val list = rows(root)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
    }
}
