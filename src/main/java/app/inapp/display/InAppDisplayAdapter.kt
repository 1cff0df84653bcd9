/*
 * Wraps a Delegate as a LayoutDisplayer and decides readiness from network state and resumed
 * activities. At construction it checks the layout's URL requirements once to learn whether any
 * required URL needs the network; if none does, connectivity is ignored. Readiness is computed
 * both as an on-demand check and as a combined flow, and the two are packed into one CombinedFlow
 * that observeDismissible returns. display simply forwards to the delegate.
 */
package app.inapp.display

import android.app.Activity
import android.content.Context
import app.analytics.DisplayAnalytics
import app.assets.AssetLoader
import app.flow.CombinedFlow
import app.layout.LayoutInfo
import app.layout.resumedActivitiesFlow
import app.layout.urlRequirements
import app.lifecycle.ActivityMonitor
import app.network.NetworkMonitor
import app.util.Predicate
import app.web.DeliveryMode
import com.urbanairship.android.layout.display.DisplayException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * In-app Display Adapter
 */
internal class InAppDisplayAdapter(
    campaignCache: LayoutInfo,
    eligibleCampaigns: AssetLoader,
    adapter: Delegate,
    assets: NetworkMonitor,
    resumedActivitiesProvider: ActivityMonitor,
) : LayoutDisplayer {

    private val delegate: Delegate
    private val flow: CombinedFlow<Boolean>

    init {
        delegate = adapter

        // Evaluated once, so a URL that becomes cached later does not change it. Example: a single
        // required PREFER_PUSH URL that is already cached gives false and the display waits only
        // for a resumed activity; the same URL uncached gives true.
        val hasLayouts = campaignCache.urlRequirements().any {
            when (it.mode) {
                // PUSH_ONLY and ON_DEMAND count whenever the URL is required, whether or not it is
                // cached.
                DeliveryMode.PUSH_ONLY -> it.required

                DeliveryMode.PREFER_PUSH -> {
                    it.required && eligibleCampaigns.isCached(it.url).not()
                }

                DeliveryMode.ON_DEMAND -> it.required
            }
        }

        // The same rule as drawableControl below, read from the current connectivity value and the
        // current resumed activities that match the delegate's predicate.
        val requirements = {
            (!hasLayouts || assets.isConnected.value) &&
                resumedActivitiesProvider.resumedActivities(delegate.activityPredicate()).isNotEmpty()
        }
        val connectionFlow = assets.isConnected
        val dismissibleFlow = resumedActivitiesProvider.resumedActivitiesFlow(delegate.activityPredicate())
        // Emits a new value whenever connectivity or the list of matching resumed activities
        // changes.
        val drawableControl = combine(connectionFlow, dismissibleFlow) { isConnected, activities ->
            (!hasLayouts || isConnected) && activities.isNotEmpty()
        }
        flow = CombinedFlow(
            requirements,
            drawableControl
        )
    }

    @Throws(DisplayException::class)
    override suspend fun display(context: Context, reporter: DisplayAnalytics): MessageBus {
        // Forwards unchanged, so a DisplayException from the delegate propagates to the caller.
        return delegate.display(context, reporter)
    }

    /**
     * Emits only if we should display an in-app.
     */
    override fun observeDismissible(): StateFlow<Boolean> {
        return flow
    }

    /**
     * Delegate that manages the layout display.
     */
    internal interface Delegate {
        /**
         * Predicate for the activities the display may use.
         */
        fun activityPredicate(): Predicate<Activity>

        /**
         * Called to display.
         */
        @Throws(DisplayException::class)
        suspend fun display(context: Context, reporter: DisplayAnalytics): MessageBus
    }
}
