/*
 * send answers with a Single whose item type is left open, so callers can only react to success or
 * failure.
 */
package app.storage

import android.os.Bundle
import io.reactivex.rxjava3.core.Single

/**
 * Sends the app's analytics events: a bundle of parameters under an event name.
 */
interface AnalyticsService {
    fun send(bundle: Bundle, name: String): Single<*>
}
