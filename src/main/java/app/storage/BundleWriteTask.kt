package app.storage

import android.os.Bundle
import app.functions.RunnableAction
import com.google.android.gms.internal.measurement.d1_2

/**
 * Hands the keyed bundle to the measurement client when run.
 */
class BundleWriteTask(
    @JvmField val store: BundleStore,
    @JvmField val key: String,
    @JvmField val bundle: Bundle
) : RunnableAction {
    override fun run() {
        val controller = store.database.analytics.a
        // The bundle is passed under the given key; the two flags are forwarded unchanged to the
        // measurement call.
        controller.g(d1_2(controller, null, null, key, bundle, false, true))
    }
}
