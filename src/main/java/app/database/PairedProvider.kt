/*
 * A Dagger factory that builds a new DetailsMapper on each get() from ResourceStrings and the
 * ListingLiaisonMapper from liaisonMapperProvider, whose Any result is cast at runtime.
 */
package app.database

import app.actions.ResourceStrings
import app.details.DetailsMapper
import app.liaison.ListingLiaisonMapper
import app.providers.LiaisonMapperProvider

class PairedProvider(
        module: LorvaLinModule?,
        @JvmField val strings: dagger.internal.Provider<ResourceStrings>,
        @JvmField val liaisonMapperProvider: LiaisonMapperProvider,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val x = strings.get()
        val liaisonMapper = liaisonMapperProvider.get() as ListingLiaisonMapper
        return DetailsMapper(x, liaisonMapper)
    }
}
