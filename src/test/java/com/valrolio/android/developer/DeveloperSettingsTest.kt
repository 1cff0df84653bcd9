/*
 * Walks from MainActivity's More tab into DeveloperSettingsActivity, checks the screen's seven
 * rows, picks an environment on the spinner and saves it with the fab. The effect is read back
 * through a BaseUrlProvider built from the app component's appModule and settingsModule. A new
 * provider is built on each read, so the URL changing from the prod address to the test address
 * shows that the save reached the settings the provider reads.
 */
package com.valrolio.android.developer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.developer2.SpinnerViewHolder
import app.developer2.SwitchViewHolder
import app.di8.BaseUrlProvider
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.ValroLioApp
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.more.MoreFragment
import com.valrolio.android.waitFor
import environments.Environment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.FabListToolbarBinding
import ui.binding.MoreToolsBinding

/** The developer settings list their rows; the environment chosen on their spinner and saved is the one the API base URL is built for, and the screen says it is saved. */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsTest {
    @get:Rule val standIn = StandInServer()

    @Test
    fun theRowsShowAndTheTestEnvironmentChosenOnTheSpinnerIsSaved() {
        val app = ApplicationProvider.getApplicationContext<ValroLioApp>()
        // A lambda, so each call builds a new provider that reads the current settings.
        val baseUrl = { BaseUrlProvider(app.appComponent.appModule, app.appComponent.settingsModule, 0).get() }
        // Checked first, so the test URL at the end can only come from the save.
        assertEquals("https://prod.example", baseUrl())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_more)!!.performClick()
        // Runs the tab's pending transaction, so the container holds MoreFragment.
        main.supportFragmentManager.executePendingTransactions()
        val more = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as MoreFragment
        // Pending bindings run before the click on toolFive, the tool row that opens the developer
        // settings.
        DataBindingUtil.getBinding<MoreToolsBinding>(more.requireView())!!.apply { executePendingBindings() }.toolFive.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DeveloperSettingsActivity::class.java.name, next.component!!.className)

        // The screen lists its sections, the environment spinner and the four switches, each with
        // its text; the environment is chosen from its own spinner, saved, and the screen says so.
        val settings = Robolectric.buildActivity(DeveloperSettingsActivity::class.java, next).setup().get()
        // The content root's first child is the view that the FabListToolbarBinding was made for.
        val screen = settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<FabListToolbarBinding>(screen)!!
        // Polls until all 7 positions, 0 to 6, have view holders; fewer means the list is not
        // fully laid out yet.
        val rows = waitFor { (0 until 7).mapNotNull { binding.recyclerView.findViewHolderForAdapterPosition(it) }.takeIf { it.size == 7 } }!!
        assertEquals(listOf("Fonctionnalités", "Suivi", "Publicité", "Push"), rows.filterIsInstance<SwitchViewHolder>().map { it.binding.switchView.text.toString() })
        rows.filterIsInstance<SpinnerViewHolder>().single().binding.spinner.setSelection(1)
        // The spinner's selection reaches the view model asynchronously, so the fab is clicked
        // only once newSettingsEntity holds TEST.
        waitFor { settings.viewModel.get().newSettingsEntity.environment?.takeIf { it == Environment.TEST } }
        binding.fab.performClick()
        // Saving is asynchronous too, so the URL is polled; if it never changes, waitFor gives
        // null and the assertion fails.
        assertEquals("https://test.example", waitFor { baseUrl().takeIf { it == "https://test.example" } })
        assertEquals("Réglages enregistrés", waitFor { textsIn(screen).find { it == "Réglages enregistrés" } })
    }

    /**
     * TextView subclasses, such as a Switch, are read as text and not descended into; other views
     * give nothing. Hidden views are included.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
