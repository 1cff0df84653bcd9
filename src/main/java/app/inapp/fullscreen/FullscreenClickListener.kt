/*
 * Routes a click by `actionType`: 0 gives the clicked view and the payload's button to the
 * fullscreen activity, and any other value passes the target, the purpose payload and the view to
 * `mb_2.e`.
 */
package app.inapp.fullscreen

import android.view.View
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import content.ButtonItem
import io.didomi.sdk.mb_2
import io.didomi.sdk.models.InternalPurpose

class FullscreenClickListener(val actionType: Int, val target: Any?, val payload: Any?) :
	View.OnClickListener {
	
	override fun onClick(v: View) {
		when (actionType) {
			0 -> {
				FullscreenActivity.y
				val button = (payload as ButtonItem).button
				(target as FullscreenActivity).a(v, button)
			}
			else -> mb_2.e(target as mb_2, payload as InternalPurpose, v)
		}
	}
}
