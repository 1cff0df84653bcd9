/*
 * Handles clicks in three ways chosen by `actionType`. 0 dispatches a `ListenerCallback` to the
 * fullscreen activity's listener, if it has one, and then finishes the activity. 1 notifies each
 * listener of the picker and then dismisses the picker. Any other value builds a tooltip anchored
 * on the clicked view and shows it over the search listings view.
 */
package app.inapp.fullscreen

import android.view.View
import app.search.listings.TooltipDismissListener
import app.search.listings.TooltipHost
import com.google.android.material.datepicker.u_2
import com.google.android.material.datepicker.v_2
import com.valrolio.android.views.search.list.SearchListingsView
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import display.ListenerCallback
import tooltip.TooltipPopup

class MultiActionClickListener(val actionType: Int, val target: Any?) : View.OnClickListener {
	
	override fun onClick(v: View) {
		when (actionType) {
			0 -> {
				FullscreenActivity.y
				val activity = target as FullscreenActivity
				val listener = activity.u
				if (listener != null) {
					listener.dispatch(ListenerCallback(0, listener))
				}
				// The activity finishes whether or not a listener was present.
				activity.finish()
			}
			1 -> {
				val picker = target as u_2
				for (listener in picker.l) {
					// `picker.p().K()` runs once per listener, so with an empty list it never
					// runs, but `dismiss` still does.
					picker.p().K()
					(listener as v_2).a()
				}
				picker.dismiss()
			}
			else -> {
				val view = target as SearchListingsView
				val context = view.context
				// Without a context no tooltip is built or shown.
				if (context != null) {
					val builder = TooltipPopup.Builder(0)
					builder.anchorView = v
					val text = context.getString(2132017752)
					builder.text = text
					builder.hasText = text != ""
					val title = context.resources.getString(2132017753)
					builder.title = title
					builder.hasTitle = title != ""
					builder.backgroundColor = 2131100955
					builder.textColor = 2131099890
					// The tooltip closes both on a tap on it and on a touch outside it.
					builder.dismissOnClick = true
					builder.dismissOnOutsideTouch = true
					// The view must also be a `TooltipHost`, otherwise this cast throws.
					builder.listener = TooltipDismissListener(view as TooltipHost)
					if (builder.anchorView == null) {
						throw IllegalArgumentException("Anchor view is not initialized")
					}
					TooltipPopup(context, builder).show()
				}
			}
		}
	}
}
