/*
 * Builds one of several objects chosen by the integer given at construction: 0 an
 * EnergyDiagnosisTracker and 2 a SearchCriteriaFormatter, both from ResourceStrings, 1 a
 * ConversionRepository from ListingDaos, and any other value an auth environment. The single
 * provider must supply the type that its branch casts to, or get() throws ClassCastException. Each
 * call creates a new object.
 */
package app.factories

import app.di.AppProviders as AppConfigFactory
import app.modules.RepositoryModule as AppConfigModule
import app.energy.EnergyDiagnosisTracker
import environments.Environment
import app.conversion.ConversionRepository
import app.listing.data.ListingDaos
import app.search3.SearchCriteriaFormatter
import app.auth2.AuthEnvironment as ServiceEnvironment
import app.actions.ResourceStrings
import kotlin.NoWhenBranchMatchedException
import dagger.internal.Factory
import javax.inject.Provider

class ServiceFactory(component: Any?, private val provider: Provider<*>, private val factory: Int) : Factory<Any> {

    override fun get(): Any = when (factory) {
        0 -> EnergyDiagnosisTracker((this.provider.get() as ResourceStrings))
        1 -> ConversionRepository((this.provider.get() as ListingDaos))
        2 -> SearchCriteriaFormatter((this.provider.get() as ResourceStrings))
        else -> {
            // Maps the configured environment (production when unset) to the service environment
            val environment = AppConfigFactory.resolveSharedRepository((this.provider as AppConfigFactory).module1 as AppConfigModule).settings.environment
                ?: Environment.PRODUCTION
            // This mapping relies on enum order: ordinal 0 gives PROD and 1 gives DEV. Any added
            // Environment constant reaches the throwing branch.
            when (environment.ordinal) {
                0 -> ServiceEnvironment.PROD
                1 -> ServiceEnvironment.DEV
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

}
