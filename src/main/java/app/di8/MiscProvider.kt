/*
 * Creates one of three helper objects per get, selected by the type code: ResourceStrings or
 * ContextHolder from the Application, or a TrackerHolder from a ScreenTracker.
 */
package app.di8

import android.app.Application
import app.analytics2.ProviderFactory
import app.analytics2.ScreenTracker
import app.analytics2.TrackerHolder
import app.actions.ResourceStrings
import pushlaunch.ContextHolder
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

class MiscProvider private constructor(
    val type: Int, // 0 = Strings, 1 = ContextHolder, other = TrackerHolder
    val contextProvider: Provider<*>
) : Factory<Any> {

    constructor(module: Any?, contextProvider: InstanceFactory<*>, type: Int) : this(type, contextProvider)

    /**
     * A ProviderFactory always maps to type 2, the TrackerHolder branch, so its get must yield a
     * ScreenTracker.
     */
    constructor(contextProvider: ProviderFactory) : this(2, contextProvider)

    override fun get(): Any {
        return when (type) {
            0 -> ResourceStrings((contextProvider.get() as Application))
            1 -> ContextHolder((contextProvider.get() as Application))
            else -> TrackerHolder(contextProvider.get() as ScreenTracker)
        }
    }
}
