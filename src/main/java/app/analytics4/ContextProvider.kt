/*
 * Lets callers reach the context, the network and sync managers, the database provider and the
 * theme settings through getters, instead of through the component itself.
 */
package app.analytics4

import android.content.Context
import persistence.DatabaseProvider
import settings.ThemeSettings

/**
 * Gives the context and the managers of an app.analytics4.AppComponent.
 */
interface ContextProvider {
    fun getContext(): Context

    fun getNetworkManager(): NetworkManager

    fun getSyncManager(): SyncManager

    fun getDatabaseProvider(): DatabaseProvider

    fun getThemeSettings(): ThemeSettings
}
