/*
 * Supplies the SettingsViewModel for a DeveloperSettingsActivity. get() takes the activity from
 * activityHolder and a ViewModelProvider.Factory from viewModelFactory, then looks the model up in
 * the activity's ViewModelStore, so the factory builds it only when that store has none yet.
 */
package app.di4

import androidx.lifecycle.ViewModelProvider
import app.developer.settings.SettingsViewModel
import app.di3.ProviderFactory as ViewModelFactoryProvider
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import dagger.internal.InstanceFactory
import javax.inject.Provider

class DeveloperSettingsViewModelProvider(
    module: DeveloperSettingsModule,
    val activityHolder: InstanceFactory<*>,
    val viewModelFactory: ViewModelFactoryProvider
) : Provider<Any> {

    override fun get(): Any {
        val activity = activityHolder.get() as DeveloperSettingsActivity
        val factory = viewModelFactory.get() as ViewModelProvider.Factory
        val viewModelStore = activity.viewModelStore
        return ViewModelProvider(viewModelStore, factory, activity.defaultViewModelCreationExtras)[SettingsViewModel::class]
    }
}
