/*
 * Runs one of several unrelated callbacks on `target`, choosing the branch by `actionType`. Both
 * `p1` and `target` are cast to the types that branch expects, so a mismatched pair fails with a
 * ClassCastException. Branch 0 completes a suspended fullscreen display, 1 resolves text, 2 and 3
 * set a favorite flag, 4 turns a dialog result into a consent action, 5 forwards a selection, and
 * any other value starts a home data load.
 */
package app.inapp.fullscreen

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callbacks4.ListingViewModel
import app.consent2.ClickHandler
import app.consent2.ConsentStatusProvider
import app.consent2.LaunchType
import app.dialog2.DialogResult
import app.home.data.HomeData
import app.listing.detail.ListingDetailViewModel2
import app.listing5.Listing
import app.state.StateItem
import app.widget.StateListAdapter
import com.google.android.material.snackbar.Snackbar
import display.DisplayResult
import features.home.viewmodels.HomeViewModel
import homeactions.HomeCallback
import textutil.TextResolver
import uitext.ResourceTextSource

class ActionHandler(val actionType: Int, val target: Any?) : Function1<Any?, Any?> {
	
	override fun invoke(p1: Any?): Any? {
		when (actionType) {
			0 -> {
				val result = p1 as DisplayResult
				val continuation = (target as FullscreenDisplayDelegate).pendingContinuation
				// A null continuation means no display is waiting, so the result is dropped.
				continuation?.resumeWith(Result.success(result))
				return Unit
			}
			1 -> {
				val context = p1 as Context
				val source = target as ResourceTextSource
				val reference = source.reference
				val resolved = TextResolver.resolve(context, reference.key, reference.args)
				// The fallback is used only when the resolver yields null.
				return resolved ?: source.fallback
			}
			2 -> {
				val listing = p1 as Listing
				val viewModel = target as ListingDetailViewModel2
				// The listing itself is not read; only the flag is set to true and then announced.
				viewModel.isFavorite = true
				viewModel.notifyPropertyChanged("isFavorite")
				return Unit
			}
			3 -> {
				val error = p1 as Throwable
				val viewModel = target as ListingViewModel
				viewModel.isFavorite = false
				viewModel.notifyPropertyChanged("isFavorite")
				return Unit
			}
			4 -> {
				val result = p1 as DialogResult
				// The status ordinal picks the branch. 0, 5, 6 and 7 post IGNORED, 1 and 2 launch,
				// 3 shows a snackbar and 4 posts STARTED.
				val ordinal = result.status.ordinal
				val provider = target as ConsentStatusProvider
				when (ordinal) {
					0, 5, 6, 7 -> provider.status.post(LaunchType.IGNORED)
					1, 2 -> {
						val activity = provider.activityTracker.currentActivity
						// The launcher needs a FragmentActivity, so with no current activity, or
						// one of another kind, nothing happens.
						if (activity != null && activity is FragmentActivity) {
							provider.launcher.launch(activity, result)
						}
					}
					3 -> {
						val activity = provider.activityTracker.currentActivity
						if (activity != null) {
							val view = activity.findViewById<View>(android.R.id.content)
							val strings = provider.strings
							// An indefinite snackbar stays visible until it is dismissed; a tap on
							// its action is handled by `ClickHandler(0, provider)`.
							val snackbar = Snackbar.make(view, strings.getString(2132017200), Snackbar.LENGTH_INDEFINITE)
							snackbar.setAction(strings.getString(2132017199), ClickHandler(0, provider))
							snackbar.show()
						}
					}
					4 -> provider.status.post(LaunchType.STARTED)
					else -> throw NoWhenBranchMatchedException()
				}
				return Unit
			}
			5 -> {
				val item = p1 as StateItem
				(target as StateListAdapter).listener?.onItemSelected(item)
				return Unit
			}
			else -> {
				val data = p1 as HomeData
				val viewModel = target as HomeViewModel
				// The loader's return value is passed back to the caller, and `HomeCallback(2,
				// viewModel)` is handed over for the load to call back into.
				return viewModel.dataLoader.load(data, HomeCallback(2, viewModel))
			}
		}
	}
}
