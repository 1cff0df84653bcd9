/*
 * Runs the settings view model against an in-memory Room database under Robolectric. The test
 * checks that a chosen server environment is saved, that a fresh view model reads it back, and
 * that reset shows the default again.
 */
package app.developer.settings

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valrolio.android.developer.database.DeveloperSettingsDatabase
import entities.SettingsEntity
import environments.Environment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Before
    fun runRxInPlace() {
        // Trampoline schedulers run Rx work on the calling thread at once, so the items are filled
        // before each assertion reads them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Reset after each test so the scheduler swaps do not carry over into other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Fails unless the list holds exactly one environment item.
     */
    private fun environmentItem(viewModel: SettingsViewModel) =
        viewModel.items.value!!.filterIsInstance<ServerEnvironmentSettingsItem>().single()

    @Test
    fun theChosenEnvironmentIsStoredAndShownAgain() {
        // Main-thread queries are allowed, since the trampoline runs database work on the test
        // thread.
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), DeveloperSettingsDatabase::class.java
        ).allowMainThreadQueries().build()

        val viewModel = SettingsViewModel(database.settingsDao())
        // Nothing stored yet: production is shown.
        assertEquals(Environment.PRODUCTION.ordinal, environmentItem(viewModel).getSelectedPosition())

        viewModel.onSpinnerValueChanged(environmentItem(viewModel), Environment.TEST.ordinal)
        viewModel.save()

        val stored = database.settingsDao().observeSettings().blockingGet() as SettingsEntity
        assertEquals(Environment.TEST, stored.environment)
        // A second view model over the same DAO shows the choice comes from storage, not from
        // memory.
        assertEquals(Environment.TEST.ordinal, environmentItem(SettingsViewModel(database.settingsDao())).getSelectedPosition())

        // Reset goes back to the defaults, which are stored only when saved.
        viewModel.reset()
        assertEquals(Environment.PRODUCTION.ordinal, environmentItem(viewModel).getSelectedPosition())
        database.close()
    }
}
