package com.valrolio.android.developer

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.developer.settings.ServerEnvironmentSettingsItem
import app.di8.BaseUrlProvider
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.ValroLioApp
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.more.MoreFragment
import com.valrolio.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.MoreToolsBinding

/** Job 19: the environment saved in the developer settings is the one the API base URL is built for. */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsTest {
    @get:Rule val standIn = StandInServer()

    @Test
    fun theSavedTestEnvironmentGivesTheTestBaseUrl() {
        val app = ApplicationProvider.getApplicationContext<ValroLioApp>()
        val baseUrl = { BaseUrlProvider(app.appComponent.appModule, app.appComponent.settingsModule, 0).get() }
        assertEquals("https://prod.example", baseUrl())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_more)!!.performClick()
        main.supportFragmentManager.executePendingTransactions()
        val more = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as MoreFragment
        DataBindingUtil.getBinding<MoreToolsBinding>(more.requireView())!!.apply { executePendingBindings() }.toolFive.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DeveloperSettingsActivity::class.java.name, next.component!!.className)

        val settings = Robolectric.buildActivity(DeveloperSettingsActivity::class.java, next).setup().get()
        // The environment spinner's choice, as its item hands it to the screen's model.
        val model = settings.viewModel.get()
        model.onSpinnerValueChanged(model.items.value!!.filterIsInstance<ServerEnvironmentSettingsItem>().single(), 1)
        val screen = settings.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<ui.binding.FabListToolbarBinding>(screen)!!.fab.performClick()
        assertEquals("https://test.example", waitFor { baseUrl().takeIf { it == "https://test.example" } })
    }
}
