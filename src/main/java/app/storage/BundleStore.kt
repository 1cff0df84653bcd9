/*
 * Backs AnalyticsService with a ConsentManager. put and observe each wrap a task in an ActionJob
 * bound to Scheduler.background and return that job. update passes the three consent flags
 * straight to updateConsent on the caller's thread.
 */
package app.storage

import android.os.Bundle
import analytics.consent.ConsentManager
import app.async.Scheduler
import app.reactive.ActionJob
import app.reactive.AsyncJob

class BundleStore(
    @JvmField val database: ConsentManager
) : AnalyticsService {
    override fun put(bundle: Bundle, key: String): AsyncJob = key.let {
        ActionJob(BundleWriteTask(this, it, bundle)).runOn(Scheduler.background)
    }

    override fun observe(condition: String, sorting: String): AsyncJob = sorting.let {
        ActionJob(ObserveTask(this, condition, it)).runOn(Scheduler.background)
    }

    override fun update(
        analyticsStorage: Boolean,
        adStorage: Boolean,
        adUserData: Boolean
    ) = database.updateConsent(analyticsStorage, adStorage, adUserData)
}
