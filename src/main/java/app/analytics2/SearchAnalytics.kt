package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the search screens' analytics events.
 */
class SearchAnalytics(private val analytics: FirebaseAnalytics) {

    fun trackEvent(eventName: String, params: Bundle) {
        analytics.logEvent(eventName, params)
    }
}
