@file:JvmName("AdBannerHelper")

package app.ads2

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdListener
import android.os.Bundle
import android.view.ViewGroup

/**
 * Display an ad banner in the given container.
 *
 * @param container The container in which the banner will be added.
 * @param adUnitId The ad unit ID for the banner.
 * @param adSize The size of the banner.
 * @param targeting Bundle of targeting parameters used in the ad request.
 * @param adListener Listener to receive ad bannerEvents.
 */
fun showAdBanner(
        container: ViewGroup,
        adUnitId: String?,
        adSize: AdSize?,
        targeting: Bundle?,
        adListener: AdListener?
) {
    // The bindings call this before their slot is set too, with nulls: there is nothing to show.
    if (adUnitId == null || adSize == null || targeting == null || adListener == null) return
    // Check if the ad container already contains an AdView
    val existingBanner = container.getChildAt(0)
    // Only the first child is checked, so a banner placed at any other index does not stop a
    // second one from being added.
    if (existingBanner is PublisherAdView) {
        // An ad has already been requested, exit the method
        return
    }

    // Create a new AdView
    val bannerView = PublisherAdView(container.context).apply {
        // The unit, size and listener are all set before the load below, so the banner is fully
        // configured and its listener is in place before any loading callbacks can fire.
        this.setAdUnitId(adUnitId)
        this.setAdSizes(adSize)
        this.setAdListener(adListener)
    }

    // Add the new AdView to the container
    container.addView(bannerView)

    // Create an ad request with the targeting parameters
    val adRequest = PublisherAdRequest.Builder().apply {
        // Each targeting entry becomes a custom targeting key; a list value keeps its items.
        targeting.keySet().forEach { key ->
            val value = targeting.get(key)
            if (value is List<*>) this.addCustomTargeting(key, value.map { it.toString() })
            else this.addCustomTargeting(key, value.toString())
        }
    }.build()

    // Load the ad
    bannerView.loadAd(adRequest)
}
