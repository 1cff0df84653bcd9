package app.di4

import android.app.Application
import app.core.ApplicationWrapper
import app.developer.DeveloperSettingsHolder
import dagger.internal.InstanceFactory
import javax.inject.Provider
import app.datasource.SettingsDataSource

class AppServiceProvider(
    module: Any?,
    val delegateProvider: Provider<*>,
    val providerIndex: Int,
): Provider<Any> {

    override fun get(): Any {
        // providerIndex selects what is built: 0 expects an IocServiceProvider delegate, any other
        // value expects an InstanceFactory whose instance is an Application.
        return when (providerIndex) {
            0 -> {
                val developerSettingHolder: DeveloperSettingsHolder = (delegateProvider as IocServiceProvider).get() as DeveloperSettingsHolder
                SettingsDataSource(developerSettingHolder)
            }
            else -> {
                ApplicationWrapper((delegateProvider as InstanceFactory<*>).get() as Application)
            }
        }
    }
}
