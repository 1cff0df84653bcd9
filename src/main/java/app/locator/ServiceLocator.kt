/*
 * Wraps one untyped object and serves it through several provider interfaces, and each method
 * casts the wrapped value to the type it needs. The constructor used decides which methods work: a
 * ListingDao, an AppComponent, a map of defaults or an executor. A method whose cast does not
 * match the wrapped value throws ClassCastException. The AppComponent getters pass their managers
 * through requireActive or requireInitialized before returning them.
 */
package app.locator

import connectivity.ConnectivityResolver
import app.analytics4.AppComponent
import app.analytics4.ContextProvider
import app.analytics4.NetworkManager
import app.analytics4.PreferenceStore
import app.analytics4.StorageManager
import app.analytics4.SyncManager
import dagger.internal.Preconditions
import app.text.ResultHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import service.ConnectionHolder
import app.database.ListingDao
import app.serialization.Deserializer
import endpoint.EndpointConfig
import app.connectivity.ConnectivityHolder as ThrowableModifier
import persistence.DatabaseProvider
import processing.RequestProcessor
import results.ResultProvider
import settings.ThemeSettings
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.ThreadPoolExecutor

class ServiceLocator(@JvmField val wrapped: Any?) : ResultProvider, EndpointConfig, ContextProvider, ConnectionHolder {

    constructor(listingDao: ListingDao) : this(listingDao as Any?)

    /**
     * A null component fails here with NullPointerException rather than at a later cast.
     */
    constructor(component: AppComponent?) : this(component.also { Preconditions.checkNotNull(it) } as Any?)

    /**
     * Wraps a LinkedHashMap of defaults, the only wrapped value getDefaults can return:
     * allowRedirection set to true and a timeOutValue of 60000.
     */
    constructor() : this(LinkedHashMap<String, Any>()) {
        val defaults: MutableMap<String, Any> = wrapped as MutableMap<String, Any>
        defaults[KEY_ALLOW_REDIRECT] = true
        defaults[KEY_REQUEST_TIMEOUT] = 60000L
    }

    /**
     * The executor becomes the wrapped value; if it is null, every method that casts the wrapped
     * value throws.
     */
    constructor(
        requestProcessor: RequestProcessor?,
        deserializer: Deserializer,
        executor: ThreadPoolExecutor?,
        connectivityResolver: ConnectivityResolver,
        throwableModifier: ThrowableModifier
    ) : this(executor) {
        // Bind a handler to the main looper when the calling thread has none
        if (Looper.myLooper() == null) {
            Handler(Looper.getMainLooper())
            return
        }
        // Reached only when this thread has a looper, which the no-argument Handler constructor
        // requires.
        Handler()
    }

    override fun isEnabled(): Boolean = true

    /**
     * A null result throws NullPointerException with this message; a non-null result that is not a
     * ResultHolder throws ClassCastException.
     */
    override fun getResult(): Any =
        (wrapped as ResultProvider).getResult() as ResultHolder?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    override fun getContext(): Context = (wrapped as AppComponent).context

    /**
     * The network and sync getters check with requireActive, while the storage and preference
     * getters use requireInitialized.
     */
    override fun getNetworkManager(): NetworkManager {
        val networkManager = (wrapped as AppComponent).networkManager
        AppComponent.requireActive(networkManager)
        return networkManager
    }

    override fun getSyncManager(): SyncManager {
        val syncManager = (wrapped as AppComponent).syncManager
        AppComponent.requireActive(syncManager)
        return syncManager
    }

    fun getStorage(): StorageManager {
        val storageManager = (wrapped as AppComponent).storageManager
        AppComponent.requireInitialized(storageManager)
        return storageManager
    }

    override fun getDatabaseProvider(): DatabaseProvider = (wrapped as AppComponent).databaseProvider

    override fun getThemeSettings(): ThemeSettings = (wrapped as AppComponent).themeSettings

    fun getPreferences(): PreferenceStore {
        val preferenceStore = (wrapped as AppComponent).preferenceStore
        AppComponent.requireInitialized(preferenceStore)
        return preferenceStore
    }

    override fun getDefaults(): LinkedHashMap<String, Any> = wrapped as LinkedHashMap<String, Any>

    /**
     * Serializes value with a JsonValueWriter built from the wrapped JsonSettings encoders and
     * null setting; only IOException is caught, so a wrapped value that is not JsonSettings still
     * throws ClassCastException.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val settings = wrapped as JsonSettings
            val gsonWriter = JsonValueWriter(
                writer,
                settings.objectEncoders, settings.valueEncoders,
                settings.defaultEncoder, settings.ignoreNullValues
            )
            gsonWriter.write(value)
            gsonWriter.finish()
            gsonWriter.writer.flush()
        } catch (ignored: IOException) {
            // Writing into a StringWriter; whatever was written so far is returned
        }
        return writer.toString()
    }

    /**
     * Runs the same requireActive check as getSyncManager before shutting the sync manager down.
     */
    fun shutdown() {
        val syncManager = (wrapped as AppComponent).syncManager
        AppComponent.requireActive(syncManager)
        syncManager.shutdown()
    }

    /**
     * These map keys are written only by the no-argument constructor.
     */
    companion object {
        private const val KEY_ALLOW_REDIRECT = "allowRedirection"
        private const val KEY_REQUEST_TIMEOUT = "timeOutValue"
    }
}
