/*
 * configure reads the data URI of the launching intent, passes it to the activity's navigator, and
 * then finishes the activity in every case.
 */
package deeplinkhandler

import com.valrolio.android.features.deeplink.view.DeepLinkActivity

/**
 * Hands the link that started the DeepLinkActivity to its routes, then closes the activity, which
 * only dispatches.
 */
class DeepLinkHandler(val activity: DeepLinkActivity) {

    /**
     * A launch without a link, or with one no route takes, only closes the activity.
     */
    fun configure() {
        // A null intent and an intent without data both give null here.
        val uri = activity.intent?.data
        if (uri != null) {
            activity.navigator.route(uri)
        }
        // The check means finish runs at most once here, even if routing has already finished the
        // activity.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
