package networking2

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context of the networking module, stored by NetworkingContentProvider at process
 * start and held weakly; NetworkComponent reads it to open its token database.
 */
object AppContextHolder {

    @JvmField
    var contextRef: WeakReference<Context?>? = null

    /**
     * The stored reference; null until the provider has run.
     */
    val contextWeakReference: WeakReference<Context?>?
        get() = contextRef

    /**
     * The processors available to the VM, which sizes the networking thread pools.
     */
    val coreCount: Int
        get() = Runtime.getRuntime().availableProcessors()
}
