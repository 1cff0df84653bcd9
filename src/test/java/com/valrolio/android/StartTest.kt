/*
 * Checks where SplashScreenActivity sends the user on launch. A first start goes to onboarding, a
 * saved last search that has a place goes to MainActivity's search tab, and a true
 * isAppSunsetEnabled Remote Config value goes to AppSunsetActivity. nextScreen builds the splash
 * step by step, so a test can act between create and start. It then waits up to 5 s for the intent
 * the splash starts and returns it for the test to follow.
 */
package com.valrolio.android

import android.widget.TextView
import app.listing5.LocationPlace
import app.remote.api.ListingStatusStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jallalor.core.ioc.IoC
import com.valrolio.android.features.appsunset.view.AppSunsetActivity
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.features.splash.views.SplashScreenActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import search.ui.SearchFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import search.criteria.SearchCriteria

/** The launcher's splash routes by the remote sunset flag and the saved search's places. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Starts the launcher as Android does and returns the activity it opens next. */
    private fun nextScreen(afterCreate: () -> Unit = {}): android.content.Intent {
        // Only create runs here, so afterCreate acts after the splash's creation and before it
        // starts.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).create()
        afterCreate()
        val splash = controller.start().resume().visible().get()
        // !! fails the test when the splash starts nothing within 5 s.
        return waitFor(5_000) { shadowOf(splash).nextStartedActivity }!!
    }

    @Test
    fun aFirstStartOpensTheOnboardingAtItsFirstStep() {
        val next = nextScreen()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        // Runs pending main-looper work, so the first step is bound before its title is read.
        ShadowLooper.idleMainLooper()
        val title = onBoarding.findViewById<TextView>(R.id.activity_on_boarding_step_title)!!
        assertEquals(onBoarding.getString(R.string.on_boarding_step_one_title), title.text.toString())
    }

    @Test
    fun aSavedSearchWithAPlaceOpensTheMainScreen() {
        val criteria = SearchCriteria()
        criteria.locations = mutableListOf(LocationPlace("Lyon", "69123", 45.76f, 4.83f, 1, "69000"))
        // Saved before the splash is built, so its routing finds a last search with one place.
        IoC.resolve<ListingStatusStore>().saveLastSearch(criteria)
        val next = nextScreen()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen opens on its search tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
        // Both the bottom bar's selection and the fragment in the container must point to search.
        assertEquals(R.id.tab_search, tabs.selectedItemId)
        assertTrue(shownFragment(main) is SearchFragment)
    }

    @Test
    fun theRemoteSunsetFlagOpensTheSunsetScreen() {
        // The splash's initializer has given Remote Config its defaults; the flag then stands in for
        // the value the console would serve.
        val next = nextScreen {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("isAppSunsetEnabled" to true))
        }
        // Nothing is saved here, as in the first-start test; only the flag turns the route from
        // onboarding to the sunset screen.
        assertEquals(AppSunsetActivity::class.java.name, next.component!!.className)
    }
}
