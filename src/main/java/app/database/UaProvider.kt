/*
 * A Dagger factory that builds a new FeaturesMapper from ResourceStrings on each get().
 */
package app.database

import app.actions.ResourceStrings
import app.features.FeaturesMapper

class UaProvider(module: LorvaLinModule?, @JvmField val stringProvider: dagger.internal.Provider<ResourceStrings>) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val x = stringProvider.get()
        return FeaturesMapper(x)
    }
}
