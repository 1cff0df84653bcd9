/*
 * Supplies an AboutPriceFragment's DataViewModel on every get. The fragment comes from
 * activityHolder and the factory from factoryProvider. ViewModelProvider creates the model with
 * that factory only when the fragment's store holds none under the DataViewModel class key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.pricing.about.AboutPriceFragment
import app.viewmodel2.DataViewModel
import dagger.internal.InstanceFactory
import javax.inject.Provider
import app.di3.ProviderFactory as ViewModelFactoryProvider

class FragmentViewModelProvider(
    module: ViewModelRegistry,
    val activityHolder: InstanceFactory<*>,
    val factoryProvider: ViewModelFactoryProvider
) : Provider<DataViewModel>
{
  override fun get(): DataViewModel {
    // The holder's value must be an AboutPriceFragment, or the cast throws.
    val fragment: AboutPriceFragment = activityHolder.get() as AboutPriceFragment
    val provider: ViewModelProvider.Factory = factoryProvider.get()
    // The view model is scoped to the fragment's store, so repeated calls on the same fragment
    // return the same instance.
    return ViewModelProvider(fragment.viewModelStore, provider, fragment.defaultViewModelCreationExtras)[DataViewModel::class.java]
  }
}
