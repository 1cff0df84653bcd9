/*
 * Resets the onboarding flow to its first step and exposes the Didomi consent SDK singleton.
 */
package onboarding

import com.valrolio.android.views.onboarding.OnBoardingActivity
import io.didomi.sdk.Didomi

/**
 * Opens the onboarding steps and gives access to the consent SDK.
 */
class OnBoardingNavigator {

  /**
   * Each read calls Didomi.getInstance.
   */
  val didomi: Didomi
    get() = Didomi.getInstance()

  /**
   * Starts the steps over from the first one; the activity renders it when the change is
   * announced, or on resume when no listener is installed yet.
   */
  fun openOnBoarding(activity: OnBoardingActivity) {
    val viewModel = activity.viewModel
    viewModel.setStep(OnBoardingStep.STEP_ONE)
    viewModel.commitStep()
  }
}
