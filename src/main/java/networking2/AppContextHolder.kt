/*
 * Shares the application context, held weakly, and the processor count across the networking code.
 */
package networking2

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context, stored by NetworkingContentProvider at process start, and the core count
 * the service thread pools are sized from.
 */
object AppContextHolder {

    @JvmStatic
    var contextRef: WeakReference<Context>? = null

    val contextWeakReference: WeakReference<Context>?
        get() = contextRef

    /**
     * Read once, when the object is first initialised.
     */
    val coreCount: Int = Runtime.getRuntime().availableProcessors()
}
