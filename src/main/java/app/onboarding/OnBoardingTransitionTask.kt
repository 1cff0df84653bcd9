/*
 * Runs the animations that leave the current onboarding step. At step four, it adds a
 * RefineLocationFragment carrying the search criteria, slides the location container up and calls
 * onLocationStepDisplayed. At any other step, it signals the transition start, slides the
 * character down, fades the title and animates the step content according to the step. It then
 * fades the step container, passing onStepContainerHidden as the fade's callback, and fades the
 * footer.
 */
package app.onboarding

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.extensions.ViewExtensions
import app.ui.UiHelper
import com.valrolio.android.R
import app.listing5.LocationPlace
import com.valrolio.android.views.onboarding.OnBoardingActivity
import com.valrolio.android.views.refine.RefineLocationFragment
import io.reactivex.functions.Action
import onboarding.OnBoardingStep

/**
 * Task running the transition animations between the onboarding steps.
 */
class OnBoardingTransitionTask(private val activity: OnBoardingActivity) : Action {
    /**
     * The step is read from the view model when the action runs, not when it is created.
     */
    override fun run() {
        when (activity.viewModel.step) {
            OnBoardingStep.STEP_FOUR -> {
                // Display the location refine fragment
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // add, addToBackStack and commit all act on the same transaction, and the back
                // stack entry lets Back remove the fragment again.
                transaction.apply {
                    val criteria = activity.viewModel.listingsSearchCriteria
                    val list: MutableList<LocationPlace> = ArrayList()
                    list.addAll(criteria.locations as ArrayList<LocationPlace>)
                    val f = RefineLocationFragment().apply {
                        this.arguments = Bundle().apply {
                            // The fragment receives the criteria object under this key, plus a
                            // flag that marks its onboarding origin.
                            putParcelable("REFINE_LOCATIONS_SEARCH_CRITERIA", criteria)
                            putBoolean("IS_LOCATIONS_FROM_ON_BOARDING", true)
                        }
                    }
                    // The fragment is added without a tag, so it can be found only by its
                    // container id.
                    add(R.id.location_refine_fragment_container_on_boarding, f, null)
                    addToBackStack(null)
                    // commit schedules the transaction, so the fragment is attached later while
                    // the animation below starts at once.
                    commit()
                }
                activity.locationContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_up
                    )
                )

                // Handle transition
                activity.onLocationStepDisplayed()
            }
            else -> {
                activity.onStepTransitionStarted()
                // binding is asserted non-null here, so running this before the binding exists
                // throws.
                activity.binding!!.activityOnBoardingCharacter.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_down
                    )
                )
                // Passing null means no callback runs after the title fade.
                UiHelper.fade(activity.stepTitle, null)

                // Handle animators depending on the view step
                when (activity.viewModel.step) {
                    // At step one, the selected tag animates and its visibility is then changed.
                    OnBoardingStep.STEP_ONE -> {
                        // Animate current selected tag
                        activity.stepContent.run {
                            startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.anim_selected_tag
                                )
                            )
                            ViewExtensions.applyVisibility(this, 2, false)
                        }
                    }
                    // At step two, the content fades instead; other steps leave it to the
                    // container fade.
                    OnBoardingStep.STEP_TWO -> {
                        UiHelper.fade(activity.stepContent, null)
                    }
                    else -> {
                        // Do nothing
                    }
                }
                // onStepContainerHidden is given to the container fade as its callback; the footer
                // fade has none.
                val layout: FrameLayout = activity.binding!!.stepContainer
                UiHelper.fade(layout) { activity.onStepContainerHidden() }
                UiHelper.fade(activity.stepFooter, null)
            }
        }
    }
}
