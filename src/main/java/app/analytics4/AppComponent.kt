/*
 * Bundles the app context with its managers, database provider, theme settings and preference
 * store, so they travel as one object.
 */
package app.analytics4

import android.content.Context
import persistence.DatabaseProvider
import settings.ThemeSettings

/**
 * Holds the context and the managers; requireActive / requireInitialized check a manager before it
 * is handed out.
 */
class AppComponent(
    val context: Context,
    val networkManager: NetworkManager,
    val syncManager: SyncManager,
    val storageManager: StorageManager,
    val databaseProvider: DatabaseProvider,
    val themeSettings: ThemeSettings,
    val preferenceStore: PreferenceStore
) {
    companion object {
        @JvmStatic
        fun requireActive(manager: NetworkManager) = check(manager.active) { "NetworkManager is not active" }

        @JvmStatic
        fun requireActive(manager: SyncManager) = check(manager.active) { "SyncManager is shut down" }

        @JvmStatic
        fun requireInitialized(manager: StorageManager) = check(manager.initialized) { "StorageManager is not initialized" }

        @JvmStatic
        fun requireInitialized(store: PreferenceStore) = check(store.initialized) { "PreferenceStore is not initialized" }
    }
}
