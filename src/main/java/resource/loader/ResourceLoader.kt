/*
 * Opens classpath resources as streams, falling back to the system class loader when this object
 * has none. A missing resource yields null.
 */
package resource.loader

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

public object ResourceLoader {
	@JvmStatic
	public fun loadResource(path: String): InputStream? {
		val classLoader = javaClass.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
		return classLoader.getResource(path)?.let {
			// The connection is instrumented by Firebase Performance and has caching turned off
			// before it is read.
			val connection = FirebasePerfUrlConnection.instrument(it.openConnection()) as URLConnection

			connection.useCaches = false
			connection.inputStream
		}
	}
}
