/*
 * Shows a fullscreen in-app message by starting `FullscreenActivity` and suspending until a result
 * comes back. `display` builds a `DisplayListener` whose callback is `ActionHandler(0, this)` and
 * wraps it in `DisplayArgs`. It turns those args into a loader passed as an intent extra, then
 * suspends through `FullscreenDisplayCoroutine`. The only shared state is `pendingContinuation`,
 * which holds just the latest waiting display.
 */
package app.inapp.fullscreen

import actions.ActionDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import assets.MessageAssets
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import conditions.Condition
import content.DisplayContent
import display.DisplayAdapter
import display.DisplayArgs
import display.DisplayListener
import display.DisplayResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import message.DisplayMessage
import time.TimeProvider
import app.timing.PausableTimer

class FullscreenDisplayDelegate(
	val config: DisplayContent.FullscreenModel,
	val repository: MessageAssets,
	val collector: TimeProvider,
	val tracker: ActionDispatcher
) : DisplayAdapter.Delegate {
	
	var pendingContinuation: CancellableContinuation<DisplayResult>? = null
	
	override fun activityCondition(): Condition<Activity>? = null
	
	override suspend fun display(context: Context, message: DisplayMessage): DisplayResult {
		val a = DisplayListener(
			message,
			PausableTimer(collector),
			ActionHandler(0, this)
		)
		val l = DisplayArgs(
			config,
			repository,
			a,
			null,
			tracker
		)
		val loader = InAppDisplayArgsLoader.b_2.a(l)
		// `FLAG_ACTIVITY_NEW_TASK` is required when starting an activity from a context that is
		// not an Activity, such as the application context.
		val intent = Intent(context, FullscreenActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader)
		// `Main.immediate` runs the start on the main thread and skips a redispatch when already
		// on it.
		return withContext(Dispatchers.Main.immediate) {
			FullscreenDisplayCoroutine(this@FullscreenDisplayDelegate, context, intent).display()
		}
	}
}
