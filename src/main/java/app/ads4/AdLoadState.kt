package app.ads4

import app.adsdk.CoverImage
import app.adsdk.LoadError
import app.adsdk.PlaceholderSpec
import app.support.ObservableFlag
import android.os.Bundle

class AdLoadState(
        val adUnitId: String,
        val adRequest: CoverImage?,
        val targeting: Bundle) : AdLoadBase() {

    /**
     * Starts true, so the ad counts as loading or shown until a failure arrives.
     */
    val loadingState: ObservableFlag = ObservableFlag(true)
    val adListener: AdLoadListener = AdLoadListener()

    /**
     * The listener is an inner class so its callbacks can set this instance's loadingState.
     */
    inner class AdLoadListener : PlaceholderSpec {
        override fun onLoadFailed(errorCode: LoadError) {
            // A failed load clears the flag, and a later success sets it back.
            loadingState.set(false)
        }

        override fun onLoaded() {
            loadingState.set(true)
        }
    }
}
