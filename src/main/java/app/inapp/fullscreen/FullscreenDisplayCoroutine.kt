/*
 * Suspends until a display result arrives. The continuation is stored on the delegate before the
 * activity starts, so `ActionHandler` branch 0 can resume it later.
 */
package app.inapp.fullscreen

import android.content.Context
import android.content.Intent
import display.DisplayResult
import kotlinx.coroutines.suspendCancellableCoroutine

class FullscreenDisplayCoroutine(private val delegate: FullscreenDisplayDelegate, private val context: Context, private val intent: Intent) {
	suspend fun display(): DisplayResult = suspendCancellableCoroutine {
		delegate.pendingContinuation = it
		context.startActivity(intent)
	}
}
