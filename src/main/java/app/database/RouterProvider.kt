/*
 * A Dagger factory that returns whatever routerProvider yields, without wrapping it, so any
 * scoping is up to that provider.
 */
package app.database

import app.session2.LorvaLinRouter

class RouterProvider(@JvmField val module: LorvaLinModule, @JvmField val routerProvider: dagger.internal.Provider<LorvaLinRouter>) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val x = routerProvider.get()
        module.javaClass
        return x
    }
}
