/*
 * Builds analytics bundles for search alerts and sends them through the injected ScreenTracker.
 * The alert bundle from the companion holds distribution types, estate types and two fixed labels.
 * trackAlertSubmit adds search criteria fields to it and picks an event name that depends on the
 * transaction type, while trackAlertCreation sends the bundle as it is.
 */
package app.analytics2

import android.os.Bundle
import search.criteria.SearchCriteria
import app.sort.ActionSource
import app.filters.TransactionType

class AlertTracker(val tracker: ScreenTracker) {

    fun trackAlertSubmit(
        listingSearchCriteria: SearchCriteria,
        position: Int?,
        source: ActionSource?
    ) {
        // Only the first transaction type ID counts; a null or empty list leaves the type null.
        val first = listingSearchCriteria.transactionTypesIds?.firstOrNull()
        val transactionType = first?.let { TransactionType.fromId(it) }
        val name = getDistributionTypeLabel(transactionType)
        val eventName = "lead_classified_alert_submit_$name"
        val bundle = buildAlertBundle(listingSearchCriteria)
        putSearchCriteria(bundle, position, null, listingSearchCriteria, source)
        // Both handlers are empty, so the send's success and failure are ignored.
        tracker.trackEvent(bundle, eventName).subscribe({ }, { })
    }

    /** An alert (project) is being created for [listingSearchCriteria]; a failed send is dropped. */
    fun trackAlertCreation(listingSearchCriteria: SearchCriteria) {
        tracker.trackEvent(buildAlertBundle(listingSearchCriteria), "lead_classified_alert_creation").subscribe({ }, { })
    }

    companion object {
        fun buildAlertBundle(listingSearchCriteria: SearchCriteria): Bundle {
            val bundle = Bundle().apply {
                putSearchDistributionTypes(this, listingSearchCriteria)
                putSearchEstateTypes(this, listingSearchCriteria)
                putString("av_category", "classified")
                putString("method", "push-notifications")
            }
            return bundle
        }
    }
}
