/*
 * Adapts a WebView provider factory boundary object to the WebViewProvider interface and keeps
 * whatever it was built with in one untyped delegate field. The factory constructor stores the
 * given factory, and the no-argument one stores a TimedPool. Both overrides cast the delegate to
 * the factory interface, so they work only on instances built with a factory.
 */
package webview

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as BoundaryConverter
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import pool.TimedPool
import tasks.TaskExecutor

class WebViewProviderAdapter : WebViewProvider {
    // A provider factory, or a pool when built without arguments.
    val delegate: Any

    constructor(delegate: WebViewProviderFactoryBoundaryInterface) {
        this.delegate = delegate
    }

    constructor() {
        delegate = TimedPool(TaskExecutor.shared)
    }

    override fun getSupportedFeatures2(): Array<out String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        val statics = BoundaryConverter.castToSuppLibClass(StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).statics)
        return statics
    }
}
