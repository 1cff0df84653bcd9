/*
 * Each get builds a new SettingsViewModel over the developer settings DAO of the data source
 * provider's holder.
 */
package app.di4

import androidx.lifecycle.ViewModel
import app.datasource.SettingsDataSource
import app.developer.settings.SettingsViewModel
import app.di.AppProviders
import javax.inject.Provider

/**
 * Builds the developer settings' view model over the settings table of the data source.
 */
class SettingsViewModelFactory(
    module: ServiceRegistry,
    @JvmField val dataSourceProvider: AppServiceProvider,
    @JvmField val itemsMapperProvider: AppProviders
) : Provider<ViewModel> {
    override fun get(): ViewModel =
        SettingsViewModel((dataSourceProvider.get() as SettingsDataSource).holder.developerSettingsDAO)
}
