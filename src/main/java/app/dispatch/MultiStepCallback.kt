/*
 * Acts as a one-argument callback whose behaviour is picked by caseIndex, casting the incoming
 * value and the captured reference to the types each case needs. Cases close a message activity,
 * resolve a font, turn a collection element into text, launch a project flow, complete an emitter,
 * set refine criteria, handle a dialog action, store featured locations and register a device
 * token. Cases 1, 3 and 4 return a computed value, and the rest return Unit.
 */
package app.dispatch

import android.app.AlertDialog
import app.belverix.BackPressCallback
import app.cache.CacheResult
import app.inapp.display.DisplayListenerAction
import app.listing.store.ProjectEntity
import app.listing.ui.RefineSearchViewModel
import app.project2.ActionRunnable
import app.project2.ProjectSelectionViewModel
import app.refine.RefineCriteriaFragment
import app.remote.api.DeviceApi
import app.rx.CreateCompletable
import app.rx.EmptyCompletable
import app.rx.PeekCompletable
import app.rx.android.MainSchedulers
import app.rx.functions.RxFunctions
import app.text.font.FontRequest
import app.text.font.FontResolver
import app.tracking.CurrentActivityTracker
import features.home.viewmodels.HomeViewModel
import listing.details.ui.ListingDetailsFragment

class MultiStepCallback(val caseIndex: Int, val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> run {
            val handler = value as BackPressCallback
            val activity = captured as MessageActivity
            val listener = activity.displayListener
            // The display listener is told only when one is set, but the activity is finished in
            // either case.
            if (listener != null) {
                listener.dispatch(DisplayListenerAction(0, listener))
            }
            activity.finish()
            Unit
        }
        1 -> run {
            val current = value as FontRequest
            // The copy keeps weight, style, synthesis and cache key but passes null as its first
            // argument, so the resolver sees the request without that field.
            val copied = FontRequest(null, current.weight, current.style, current.synthesis, current.cacheKey)
            (captured as FontResolver).resolve(copied).value
        }
        2 -> run {
            androidx.compose.ui.layout.u_2.a_2.s(
                value as androidx.compose.ui.layout.u_2.a_2,
                captured as androidx.compose.ui.layout.u_2,
                0,
                0
            )
            Unit
        }
        3 -> run {
            // The identity check prints a placeholder instead of recursing when a collection holds
            // itself as an element.
            if (value === captured) "(this Collection)" else value.toString()
        }
        4 -> run {
            val project = value as ProjectEntity
            val viewModel = captured as ProjectSelectionViewModel
            val activity = CurrentActivityTracker.get().currentActivity()
            // With no current activity nothing is launched and an empty completable is used, so
            // callers still get a PeekCompletable observed on the main thread.
            val completable = if (activity != null) {
                viewModel.activityLauncher.launch(activity)
            } else {
                EmptyCompletable.INSTANCE
            }
            PeekCompletable(
                completable.observeOn(MainSchedulers.mainThread()),
                RxFunctions.noOp,
                ActionRunnable(0, project)
            )
        }
        5 -> run {
            val cache = value as CacheResult
            (captured as CreateCompletable.Emitter).complete()
            Unit
        }
        6 -> run {
            val value1 = value as String
            val fragment = captured as RefineCriteriaFragment
            val viewModel = fragment.viewModel() as RefineSearchViewModel
            fragment.viewModel()
            // The incoming text is stored under the priceMaxText key of the refine view model.
            viewModel.setCriteriaText(value1, "priceMaxText")
            Unit
        }
        7 -> run {
            value as AlertDialog
            (captured as ListingDetailsFragment).viewModel().handleDialogAction()
            Unit
        }
        8 -> run {
            val list = value as List<*>
            (captured as HomeViewModel).featuredLocations = list
            Unit
        }
        else -> run {
            // Any caseIndex above 8 lands here and registers the delivered string as the device
            // token.
            val token = value as String
            (captured as DeviceApi).registerDevice(token)
            Unit
        }
    }
}
