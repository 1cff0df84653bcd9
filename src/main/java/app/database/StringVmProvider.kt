/*
 * A Dagger factory that builds a new SurfaceMapper from ResourceStrings on each get().
 */
package app.database

import app.actions.ResourceStrings
import app.surfaces.SurfaceMapper

class StringVmProvider(module: LorvaLinModule?, @JvmField val stringProvider: dagger.internal.Provider<ResourceStrings>) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val strings = stringProvider.get()
        return SurfaceMapper(strings)
    }
}
