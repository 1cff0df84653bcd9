/*
 * Pairs an ad unit id, an optional AdSize and a targeting bundle with a loading flag that starts
 * true; the inner listener sets it false on a failed load and true once an ad loads.
 */
package app.ads4

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdListener
import androidx.databinding.ObservableBoolean
import android.os.Bundle

class AdLoadStateAlt(
        @JvmField val adUnitId: String,
        @JvmField val adRequest: AdSize?,
        @JvmField val targeting: Bundle) : AdLoadBase() {

    @JvmField val loadingState = ObservableBoolean(true)
    @JvmField val adListener = AdLoadListenerAlt()

    inner class AdLoadListenerAlt : AdListener() {

        override fun onAdFailedToLoad(errorCode: Int) {
            loadingState.set(false)
        }

        override fun onAdLoaded() {
            loadingState.set(true)
        }
    }
}
