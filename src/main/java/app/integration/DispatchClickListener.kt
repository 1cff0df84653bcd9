/*
 * Routes a view click to one of several unrelated actions, chosen by the integer index fixed at
 * construction. Each branch casts the host to the type that index expects, so pairing an index
 * with a host of another type fails with a ClassCastException only when the view is clicked.
 * Indexes above 6, and negative ones, all fall to the slideshow favorite toggle.
 */
package app.integration

import android.view.View
import app.actions2.ActionHandler
import app.dialogs.AlertDialogHelper
import app.listing.detail.FavoriteStateRunnable
import app.listing.energy.EnergyDiagnosisAction
import app.listing.ui.FavoriteTracker
import app.service.ServiceLocator
import com.valrolio.android.views.refine.RefineLocationFragment
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity
import io.didomi.sdk.dm
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import listing.details.ui.ListingDetailsFragment
import projects.ProjectViewHolder
import runnables.IndexedRunnable
import search.ui.SearchFragment
import wh.F_2

/** Click listener that forwards the click to [callbackHost], chosen by [callbackIndex]. */
class DispatchClickListener(
    @JvmField val callbackIndex: Int,
    @JvmField val callbackHost: Any
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val host = this.callbackHost
        when (this.callbackIndex) {
            0 -> {
                (host as ClickableHost).handleClick()
            }
            1 -> {
                dm.d(host as () -> Unit, view)
            }
            2 -> {
                TVPreferencesDialogActivity.n(host as TVPreferencesDialogActivity, view)
            }
            3 -> {
                val viewModel = (host as ProjectViewHolder).viewModel
                // The flag is set before the dialog is shown, so a second click while it is still
                // set does nothing here; both dialog actions receive the same view model.
                if (!viewModel.isProcessing) {
                    viewModel.isProcessing = true
                    val message = ServiceLocator.resolveResourceStrings().getString(2132017715)
                    val title = ServiceLocator.resolveResourceStrings().getString(2132017712)
                    AlertDialogHelper.show(
                        ServiceLocator.resolveNavigator(),
                        title,
                        message,
                        2132017714,
                        EnergyDiagnosisAction(viewModel, 1),
                        2132017713,
                        ActionHandler(3, viewModel),
                        64
                    )
                }
            }
            4 -> {
                val fragment: RefineLocationFragment = host as RefineLocationFragment
                // The posted runnable waits 350 ms when the check on the fragment returns true,
                // and 200 ms when it returns false or null.
                val delay = if (F_2.o(fragment) == true) 350L else 200L
                view.postDelayed(IndexedRunnable(9, fragment), delay)
            }
            5 -> {
                val viewModel = (host as SearchFragment).viewModel
                viewModel.shouldDisplayProjectCreatedView = false
                // The change notice names the property as a string literal, so renaming the field
                // means updating this text as well.
                viewModel.notifyPropertyChanged("shouldDisplayProjectCreatedView")
            }
            6 -> {
                (host as ListingDetailsFragment).viewModel.onActionClicked()
            }
            else -> {
                val viewModel = (host as SlideShowActivity).viewModel
                val isFavorite = viewModel.isFavorite
                val disposables = viewModel.disposables
                // The current favorite state picks the call: a non-favorite listing is added
                // whole, a favorite one is removed by id, and each result is observed through a
                // subscriber wrapping an action built on the same view model.
                if (!isFavorite) {
                    val completable = ServiceLocator.resolveContactService()
                        .addFavorite(viewModel.listing)
                        .e(pf.a_2.a())
                    val favoriteTracker = FavoriteTracker(viewModel, 1)
                    val observer = wf.e_2(favoriteTracker)
                    completable.b(observer)
                    // The same observer is also added to the view model's disposables after
                    // subscribing, so it is held with the view model's other subscriptions.
                    disposables.b(observer)
                } else {
                    val completable = ServiceLocator.resolveContactService()
                        .removeFavorite(viewModel.listing.id)
                        .e(pf.a_2.a())
                    val favoriteStateRunnable = FavoriteStateRunnable(viewModel, 0)
                    val observer = wf.e_2(favoriteStateRunnable)
                    completable.b(observer)
                    disposables.b(observer)
                }
            }
        }
    }
}
