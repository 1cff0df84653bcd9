/*
 * create looks up the requested class as an exact key, so a subclass or interface that is not in
 * the map fails.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates each view model from the provider bound to its class.
 */
open class ViewModelFactory(val creators: Map<Class<*>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An unbound class throws IllegalArgumentException that names it.
        val creator = creators[modelClass] ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The provider is asked on every call. The cast is unchecked.
        return creator.get() as T
    }
}
