/*
 * Builds one of three app services per call, picked by priority, from the single object
 * contextProvider yields: an AppUpdater, a NetworkingAdapter or an ImageLoaderFactory. Each get
 * creates fresh instances.
 */
package app.di8

import android.app.Application
import android.content.Context
import app.dialog2.ListenerHolder
import apprules.FirstRule
import apprules.SecondRule
import appupdater.AppUpdater
import updaterule.UpdateRule
import dagger.internal.Factory
import javax.inject.Provider
import networking2.NetworkingFactory
import adapters.NetworkingAdapter
import app.imageloading.ImageLoaderFactory
import java.security.InvalidParameterException

class AppModuleProvider(
    module: Any?,
    val contextProvider: Provider<*>,
    val priority: Int // 0 = updater, 1 = networking, other = imageLoader
) : Factory<Any> {

    override fun get(): Any {
        return when (priority) {
            0 -> {
                // Priority 0 expects a Context from the provider; 1 expects a NetworkingFactory
                // and any other value an Application, or the cast throws.
                val context = contextProvider.get() as Context
                // Rules are passed in this order, FirstRule then SecondRule, to the
                // ListenerHolder.
                val rules = listOf<UpdateRule>(FirstRule(), SecondRule())
                val finalRules = if (rules.isEmpty()) throw InvalidParameterException(
                    "You must provide at least one rule to build AppUpdater"
                ) else rules

                AppUpdater(
                    ListenerHolder(
                        context,
                        finalRules
                    )
                )
            }

            1 -> NetworkingAdapter(
                contextProvider.get() as NetworkingFactory
            )

            else -> ImageLoaderFactory(
                (contextProvider.get() as Application)
            )
        }
    }
}
