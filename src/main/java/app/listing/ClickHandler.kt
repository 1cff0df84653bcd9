/*
 * Turns one captured target into a click listener, with kind choosing the action. Kinds 0 to 4
 * each cast target to a different type and run its action. Any other kind treats target as a
 * UrlActionItem.
 */
package app.listing

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.View
import app.analytics.ListingAnalytics
import app.core.AppEnvironment
import app.di.AppComponentImpl
import app.directory.DirectoryScreen
import app.listing.detail.UrlActionItem
import app.service.ServiceLocator
import com.valrolio.android.ValroLioApp
import io.didomi.sdk.ib_2
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import listing.details.ui.ListingDetailsFragment

// kind selects which click action runs on the captured target.
class ClickHandler(val kind:Int,val target:Any?):View.OnClickListener {


    @SuppressLint("CheckResult")
    override fun onClick(p0: View?) {
        when(kind){
            2->{
                // Kinds 2 and 3 pass the target and the clicked view to static helpers of the
                // target's class.
                ib_2.e(target as ib_2,p0)
            }
            0->{
                (target as AlertDialog).dismiss()
            }
            1->{
                (target as DirectoryScreen).viewModel()
                ServiceLocator.resolveNavigator().openUrl("https://www.realty-directory.example/annuaire-agences-immobilieres.php")

            }
            3->{
                TVPreferencesDialogActivity.w(target as TVPreferencesDialogActivity,p0)

            }
            4->
                with(target as ListingDetailsFragment) {
                    val detailViewModel = viewModel()

                    // Records the contact click three ways: a navigation event, the
                    // "clicked_contact_button" tag with no tags removed, and an analytics event
                    // built from the listing.
                    ServiceLocator.resolveNavigationService().trackEvent("CONTACT_BUTTON_CLICK")
                    val environment = AppEnvironment.instance()
                    val appContext = environment.context()

                    ((appContext.applicationContext as ValroLioApp).component() as AppComponentImpl).airshipClient().updateTags(
                        arrayOf(
                            "clicked_contact_button"),
                        arrayOf<String>()
                    )

                    val listing = detailViewModel.listing
                    val analytics = detailViewModel.listingAnalytics

                    val event = ListingAnalytics.listingBundle(listing)

                    // The returned subscription is dropped, so nothing here waits on the tracking
                    // call.
                    analytics.tracker.trackEvent(event, "lead_classified_form_opened").subscribe()

                    val nestedScrollView = scrollView()
                    nestedScrollView.e(0)

                    val formCardView = binding.listingDetailsFormCardView

                    // The offsets run from the current scroll position to x 0 and to 48 above the
                    // form card's top; with scrollY 100 and a card top of 500, the vertical offset
                    // is 352.
                    nestedScrollView.v(0 - nestedScrollView.scrollX,     (formCardView.top - 48) - nestedScrollView.scrollY, false)

                    val appBar = appBarLayout()
                    appBar.f(false, true, true)
                }
            else->{
                (target as UrlActionItem).onClick?.invoke()

            }

        }
        return
    }








}
