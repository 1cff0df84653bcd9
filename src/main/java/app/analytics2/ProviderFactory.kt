/*
 * Builds a new object on every get call, with ktypes choosing which one and factory supplying its
 * dependency. factory is cast to the type each branch expects, so a mismatch throws
 * ClassCastException.
 */
package app.analytics2

import app.actions.ResourceStrings
import app.di8.DependencyProvider
import app.listing.mapper.ProjectSearchCombiner
import app.listing2.ListingAboutPriceData
import app.pricing.about.AboutPriceFragment
import app.storage.AnalyticsService
import app.viewmodel2.DataViewModel
import com.google.android.gms.internal.measurement.l2_2
import dagger.internal.InstanceFactory
import javax.inject.Provider
import strings.StringsViewModel

class ProviderFactory(val ktypes: Int, val  factory: Any): Provider<Any>  {

    /**
     * owner is not kept; provider becomes factory.
     */
    constructor(owner: Any?, provider: Provider<*>, ktypes: Int) : this(ktypes, provider)

    override fun get() : Any {
        return when (ktypes){
            0 -> {
                val s = (factory as DependencyProvider).get()
                ScreenTracker(s)
            }
            1 -> {
                val holder = (factory as InstanceFactory<*>)
                val  f = holder.get() as AboutPriceFragment
                val args = f.arguments
                // A fragment without arguments or without "AboutPriceArg" gets
                // ListingAboutPriceData.lazyDefault.value instead.
                val  value = args?.getParcelable<ListingAboutPriceData>("AboutPriceArg")?: ListingAboutPriceData.lazyDefault.value
                DataViewModel(value)
            }
            2 -> {
                val res = (factory as Provider<*>).get() as ResourceStrings
                StringsViewModel(res)
            }
            else -> {
                factory as Provider<*>
                ProjectSearchCombiner()
            }
        }
    }
}
