/*
 * Defers the view model factory: each get reads the provider map anew and wraps it in a new
 * ViewModelMapFactory.
 */
package app.di3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel3.ViewModelMapFactory
import javax.inject.Provider

/**
 * Gives the view model factory over the map of view model providers that an injector builds.
 */
class ProviderFactory(@JvmField val creators: Provider<out Map<Class<*>, Provider<ViewModel>>>) : Provider<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory = ViewModelMapFactory(creators.get())
}
