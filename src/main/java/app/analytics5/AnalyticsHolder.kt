/*
 * Lazily creates one FirebaseAnalytics instance the first time analytics is read and returns that
 * same instance afterwards, using double-checked locking on lock.
 */
package app.analytics5

import app.measurement.core.e_2
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHolder {
    companion object {
        @Volatile
        @JvmField
        var instance: FirebaseAnalytics? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        val analytics: FirebaseAnalytics
            get() {
                // The outer check skips the lock once instance is set. The inner check stops a
                // thread that waited on the lock from building a second instance. @Volatile makes
                // the write visible to threads that never take the lock.
                if (instance == null) {
                    synchronized(lock) {
                        if (instance == null) {
                            val app = e_2.d()
                            app.a()
                            instance = FirebaseAnalytics.getInstance(app.a)
                        }
                    }
                }
                return instance!!
            }
    }
}
