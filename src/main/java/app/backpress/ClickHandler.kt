/*
 * One click listener is shared by several screens: kind selects the action, and target is cast to
 * the type that action needs. A kind paired with the wrong target therefore throws
 * ClassCastException. Actions either call into the target's view model, dispatch an action through
 * the default ServiceResolver, or pass the clicked view to static helpers.
 */
package app.backpress

import L2.Z_2
import android.content.Intent
import android.net.Uri
import android.view.View
import app.actions.ActionTriggered
import app.actions.ProjectSelected
import app.ioc.ServiceResolver
import app.projects.ProjectFragment
import app.service.ServiceLocator
import com.valrolio.android.R
import com.valrolio.android.features.appsunset.view.AppSunsetActivity
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity
import favorites.FavoritesFragment
import io.didomi.sdk.nj
import io.didomi.sdk.vf_2
import io.didomi.sdk.wf_2
import listing.details.ui.ListingDetailsFragment
import search.ui.SearchFragment

class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Opens the about URL from string resources with ACTION_VIEW, leaving the choice of
            // app to the system.
            0 -> {
                val activity = target as AppSunsetActivity
                val aboutUrl = activity.getString(R.string.about_valrolio_url)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(aboutUrl)))
            }
            1 -> {
                val viewModel = (target as FavoritesFragment).requireViewModel()
                // Dispatches a new ActionTriggered through the default ServiceResolver.
                ServiceResolver.getDefault().dispatch(ActionTriggered())
            }
            // Kinds 2 and 3 pass the target and the clicked view to static helpers.
            2 -> nj.d(target as nj, view)
            3 -> wf_2.b(target as vf_2.a_2, view)
            4 -> {
                val viewModel = (target as ProjectFragment).viewModel
                // Dispatches ProjectSelected carrying the fragment view model's current project.
                ServiceResolver.getDefault().dispatch(ProjectSelected(viewModel.project))
            }
            5 -> {
                val viewModel = (target as SearchFragment).requireViewModel()
                // Runs only while isActive is true, so a click after deactivation does nothing.
                // The navigator gets setActive(false) before the flag is cleared.
                if (viewModel.isActive) {
                    ServiceLocator.resolveNavigator().setActive(false)
                    viewModel.isActive = false
                }
            }
            6 -> {
                // Calls Z_2.b0 with the same arguments on both the not-found and the connection
                // error views, then asks the view model to reload.
                val fragment = target as ListingDetailsFragment
                kotlin.run {
                    val contentBinding = fragment.binding.contentBinding
                    val notFoundError = contentBinding.listingNotFoundError
                    Z_2.b0(notFoundError, 1, false)
                }
                Z_2.b0(fragment.binding.bottomBarBinding.listingConnectionError, 1, false)
                fragment.requireViewModel().reload()
            }
            else -> {
                val viewModel = (target as SlideShowActivity).requireViewModel()
                viewModel.shouldClose = true
                viewModel.notifyChange("shouldClose")
            }
        }
    }
}
