/*
 * Sends one tracking event about a classified to the remote API and returns the send as an RxJava
 * Completable. track stamps the event with the current UTC time and wraps it in a one-element
 * request. The two helpers fix category and action, so callers pass only the id and label.
 */
package app.classified.tracking

import app.network.trackingQuery
import java.util.Collections.singletonList
import app.datasource.DataSource
import app.network.ApiService
import app.text.ClassifiedRef
import app.text.TrackingEvent
import app.text.TrackingRequest
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class DeepLinkDestination(
    val dataSource: DataSource
) {

    fun track(classifiedId: String, category: TrackingCategory, action: TrackingAction, label: TrackingLabel): io.reactivex.Completable {
        // The Z is a quoted literal, not a real offset, so the formatter is pinned to UTC to make
        // the suffix true; without a zone, formatting an Instant throws.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.of("UTC"))
        val now = Instant.now()
        val input = TrackingRequest(
                singletonList(
                        TrackingEvent(
                                category.value,
                                action.value,
                                label.value,
                                formatter.format(now),
                                ClassifiedRef(classifiedId)
                        )
                )
        )

        return io.reactivex.Completable.wrap(dataSource.remoteService[trackingQuery(input), ApiService::class].send())
    }


    fun trackDetailView(classifiedId: String, label: TrackingLabel) : io.reactivex.Completable {
        return track(classifiedId, TrackingCategory.DISPLAY_DETAIL, TrackingAction.OPENING, label)
    }

    fun trackFavorite(classifiedId: String, label: TrackingLabel) : io.reactivex.Completable {
        return track(classifiedId, TrackingCategory.FAVORITE, TrackingAction.REMOVE, label)
    }
}
