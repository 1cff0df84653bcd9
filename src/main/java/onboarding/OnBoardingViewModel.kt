/*
 * Holds the onboarding screen's step and flags, and takes in the search criteria that the location
 * step submits. A step change is either setStep followed by commitStep, or nextStep, which does
 * both. Observers only learn of a step change through commitStep. Between onInitialize and
 * onCleared the model is subscribed to SearchCriteriaSubmitted; its handler stores the criteria,
 * raises shouldPresentSearch and announces it.
 */
package onboarding

import app.actions.SearchCriteriaSubmitted
import app.ioc.resolveMessenger
import app.service.ServiceLocator
import search.criteria.SearchCriteria

/**
 * State of the onboarding screen: the current step, the scroll position of the path and whether a
 * step change is allowed.
 */
class OnBoardingViewModel : ServiceLocator() {

  private var currentStep = OnBoardingStep.STEP_ONE

  val step: OnBoardingStep
    get() = currentStep

  // Offset of the path's scroll view for the current step, in pixels.
  var scrollOffset = 0

  // Cleared while a step animation runs, so a click cannot skip a step.
  var canChangeStep = true

  // Announced by name once the search can be shown.
  var shouldPresentSearch = false

  /**
   * The handler replaces this whole object; the initial empty criteria stay until a submission
   * arrives.
   */
  var listingsSearchCriteria = SearchCriteria()

  /**
   * Only stores the step; commitStep announces it.
   */
  fun setStep(step: OnBoardingStep) {
    currentStep = step
  }

  fun commitStep() {
    notifyPropertyChanged("step")
  }

  /**
   * Subscribed when the screen starts (as the other screens' models do) and removed in onCleared:
   * the location step's see-results hands its criteria back here.
   */
  override fun onInitialize() {
    resolveMessenger().subscribe(
      type = SearchCriteriaSubmitted::class,
      subscriber = this,
      handler = SearchCriteriaSubmittedHandler(this)
    )
  }

  override fun onCleared() {
    super.onCleared()
    // The unsubscribe uses the same subscriber key as the subscribe, so the messenger drops the
    // handler and the reference it holds to this model.
    resolveMessenger().unsubscribe(type = SearchCriteriaSubmitted::class, subscriber = this)
  }

  /**
   * The criteria with the chosen places become the search to present, then the change is announced.
   */
  class SearchCriteriaSubmittedHandler(
    private val viewModel: OnBoardingViewModel
  ) : Function1<SearchCriteriaSubmitted, Unit> {

    override fun invoke(event: SearchCriteriaSubmitted) {
      viewModel.listingsSearchCriteria = event.listingSearchCriteria
      viewModel.shouldPresentSearch = true
      // The announcement comes after both fields are set, so an observer reacting to the name
      // reads the new criteria.
      viewModel.notifyPropertyChanged("shouldPresentSearch")
    }
  }

  /**
   * Moves to the following step and announces it; the last step stays where it is.
   */
  fun nextStep() {
    val steps = OnBoardingStep.values()
    // The index is capped at the last ordinal. If there were three steps, ordinal 2 would give
    // min(3, 2) = 2, and the same step would be committed again.
    setStep(steps[minOf(currentStep.ordinal + 1, steps.size - 1)])
    commitStep()
  }
}
