/*
 * Builds a new ConsentViewModel on every get from a GDPR config, a ConsentRepository and a
 * ConsentTracker. Both typed providers must be of kind 0 so that their results cast to those
 * classes.
 */
package app.di

import app.consent.ConsentRepository
import app.consent.ConsentTracker
import app.consent.ConsentViewModel
import consent.ConfigRepository as GdprGateway
import javax.inject.Provider

class ConsentViewModelProvider(
    module: ConsentModule,
    val gdprProvider: Provider<GdprGateway>,
    val repositoryProvider: AirshipProviders,
    val trackerProvider: AppProviders
): Provider<ConsentViewModel>
{
    override fun get(): ConsentViewModel {
        val gdpr = gdprProvider.get()
        val repository = repositoryProvider.get() as ConsentRepository
        val tracker = trackerProvider.get() as ConsentTracker
        return ConsentViewModel(gdpr, repository, tracker)
    }
}
