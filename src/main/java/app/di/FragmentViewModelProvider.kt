/*
 * Gives the ConsentFragment's ConsentViewModel through androidx ViewModelProvider, keyed on the
 * fragment's own viewModelStore.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import app.consent.ConsentFragment
import app.consent.ConsentViewModel
import dagger.internal.InstanceFactory
import javax.inject.Provider
import app.di3.ProviderFactory as ViewModelFactoryProvider

class FragmentViewModelProvider(
    module: ConsentModule,
    val activityHolder: InstanceFactory<*>,
    val factoryProvider: ViewModelFactoryProvider
) : Provider<ConsentViewModel>
{
  override fun get(): ConsentViewModel {
    val fragment: ConsentFragment = activityHolder.get() as ConsentFragment
    val provider: ViewModelProvider.Factory = factoryProvider.get() as ViewModelProvider.Factory
    // The factory is asked only when the store holds no ConsentViewModel, so repeated calls for
    // one fragment return the same instance while its store lives.
    return ViewModelProvider(fragment.viewModelStore, provider, fragment.defaultViewModelCreationExtras)[ConsentViewModel::class]
  }
}
