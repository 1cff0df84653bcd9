package app.ads4

import app.adsdk.CoverImage
import app.adsdk.LoadError
import app.adsdk.PlaceholderSpec
import app.support.ObservableFlag
import android.os.Bundle

class AdLoadStateAlt(
        val adUnitId: String,
        val adRequest: CoverImage?,
        val targeting: Bundle) : AdLoadBase() {

    /**
     * Starts true, so the ad counts as loading or shown until a failure arrives.
     */
    val loadingState = ObservableFlag(true)
    val adListener = AdLoadListenerAlt()

    /**
     * The listener is an inner class so its callbacks write to this instance's loadingState.
     */
    inner class AdLoadListenerAlt : PlaceholderSpec {

        override fun onLoadFailed(errorCode: LoadError) {
            // A failed load clears the flag, and a later success sets it back.
            loadingState.set(false)
        }

        override fun onLoaded() {
            loadingState.set(true)
        }
    }
}
