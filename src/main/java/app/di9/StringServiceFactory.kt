/*
 * Builds a new ListingActions on each get() from the resource strings and the localization holder;
 * the holder is cast with as, so a provider returning another type throws ClassCastException.
 */
package app.di9

import app.actions.ListingActions
import app.actions.ResourceStrings
import app.di.AppProviders
import dagger.internal.Factory
import javax.inject.Provider
import app.localization.LocalizationHolder
import com.google.android.gms.internal.measurement.l2_2

class StringServiceFactory(
        module: l2_2,
        val stringProvider: Provider<ResourceStrings>,
        val localizationProvider: AppProviders
) : Factory<Any> {
    override fun get(): Any {
        return ListingActions(
                stringProvider.get(),
                localizationProvider.get() as LocalizationHolder
        )
    }
}
