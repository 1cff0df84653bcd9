/*
 * Runs a four-step onboarding. Steps one and two write the transaction and property types into
 * listingsSearchCriteria, step three moves on through the divider, and step four adds
 * RefineLocationFragment over the content frame. A change of viewModel.step scrolls the header,
 * fades out the step views and turns off clicks through canChangeStep. After a 500 ms timer on the
 * main thread, it draws the new step and turns clicks back on. When shouldPresentSearch changes,
 * the criteria go to MainActivity and this screen finishes. If a listing id arrives in the intent,
 * ListingDetailsActivity opens first, and onboarding opens when it returns.
 */
package com.valrolio.android.views.onboarding

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.base.BaseViewModelFragment
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.refine.RefineLocationFragment
import com.valrolio.android.views.search.details.ListingDetailsActivity
import app.filters.TransactionType
import criteria.PropertyType
import com.jallalor.core.ioc.IoC
import ui.binding.OnBoardingStepBinding
import extensions.VisibilityOption
import extensions.visible
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import onboarding.OnBoardingNavigator
import onboarding.OnBoardingStep
import onboarding.OnBoardingStep.STEP_FOUR
import onboarding.OnBoardingStep.STEP_ONE
import onboarding.OnBoardingStep.STEP_THREE
import onboarding.OnBoardingStep.STEP_TWO
import onboarding.OnBoardingViewModel
import settings.AppSettings

class OnBoardingActivity : BaseViewModelFragment<OnBoardingViewModel>() {

  /**
   * Set in onCreate and cleared in onDestroy; every binding!! assumes a call between the two.
   */
  private var binding: OnBoardingStepBinding? = null

  /**
   * Disposed in onDestroy, so a step timer still pending does not fire on a destroyed screen.
   */
  private val disposables = CompositeDisposable()

  var canShowPrompt = true

  private val navigator: OnBoardingNavigator = IoC.resolve()

  /**
   * Only an instance created while the shared AppSettings flag is unset sets the flag and turns
   * canShowPrompt to false; later instances keep true.
   */
  init {
    if (!AppSettings.getInstance().isOnBoardingShown) {
      AppSettings.getInstance().isOnBoardingShown = true
      canShowPrompt = false
    }
  }

  override val viewModelClass: KClass<OnBoardingViewModel> get() = OnBoardingViewModel::class

  override fun onPropertyChanged(propertyName: String) {
    when {
      propertyName.equals(viewModel::step.name) -> {
        with(viewModel) {
          computeScrollOffset()

          // Animates scrollX (ON_BOARD_ANIM_PROP_NAME) of the scroll view to the offset computed
          // just above, over 500 ms.
          ObjectAnimator.ofInt(scrollView(), ON_BOARD_ANIM_PROP_NAME, (viewModel.scrollOffset))
            .apply { duration = ON_BOARD_ANIM_DURATION; start() }

          binding!!.closeImage.startAnimation(
            AnimationUtils.loadAnimation(this@OnBoardingActivity, R.anim.animation_in)
          )

          stepTitleView().animateHiding()
          binding!!.overlayFrame.animateHiding()
          stepNumberView().animateHiding()

          // Notifying this change makes the canChangeStep branch below detach the step button
          // listeners while the animation runs.
          canChangeStep = false
          notifyPropertyChanged(OnBoardingViewModel::canChangeStep.name)

          // The timer matches the animation length, so the new step is drawn after the scroll and
          // fades end.
          disposables.add(
            Completable.timer(ON_BOARD_ANIM_DURATION, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe {
                // Step four shows the location fragment in place of the usual step rows.
                if (viewModel.step == STEP_FOUR) showLocationStep() else renderStep()
                viewModel.canChangeStep = true
                viewModel.notifyPropertyChanged(OnBoardingViewModel::canChangeStep.name)
              }
          )
        }
      }
      propertyName.equals(viewModel::shouldPresentSearch.name) -> {
        val criteria = viewModel.listingsSearchCriteria
        with(Intent(this, MainActivity::class.java)) {
          putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
          startActivity(this)
        }
        // Replaces the default activity transition with the nope and animation_out animations.
        overridePendingTransition(R.anim.nope, R.anim.animation_out)

        finish()
      }
      propertyName.equals(viewModel::canChangeStep.name) -> {
        if (viewModel.canChangeStep) bindClickListeners()
        else with(binding!!) {
          stepOne.secondButton.setOnClickListener(null)
          stepOne.firstButton.setOnClickListener(null)
          stepTwo.secondButton.setOnClickListener(null)
          stepTwo.thirdButton.setOnClickListener(null)
          stepTwo.firstButton.setOnClickListener(null)
          divider.setOnClickListener(null)
        }
      }
    }
  }

  /**
   * Offsets depend on measured widths. For example, a logo 900 px wide gives 300 for step two, and
   * with a scroll view right edge at 400 it gives 500 for steps three and four.
   */
  private fun computeScrollOffset() {
    viewModel.scrollOffset = when (viewModel.step) {
      STEP_ONE -> 0
      STEP_TWO -> binding!!.logoImage.width / 3
      STEP_THREE, STEP_FOUR -> {
        binding!!.logoImage.width - scrollView().right
      }
    }
  }

  private fun stepBackButton() = binding!!.arrowImage

  private fun scrollView() = binding!!.scrollView

  private fun locationContainer() = binding!!.contentFrame

  private fun stepNumberView() = binding!!.titleText

  private fun stepTitleView() = binding!!.subtitleText

  private fun bindClickListeners() {
    // Scrolling is driven by the steps only
    scrollView().setOnTouchListener { _, _ -> true }

    // The arrow takes the same path as the system back key.
    stepBackButton().setOnClickListener { onBackPressed() }

    with(binding!!) {
      // Each handler rechecks canChangeStep in case a click lands before listeners are cleared.
      // The binding holds sale as stepOne.secondButton and rental as firstButton; a sale asks for
      // the old, lifetime and program transaction types together.
      stepOne.secondButton.setOnClickListener { if (!viewModel.canChangeStep) return@setOnClickListener; viewModel.listingsSearchCriteria.transactionTypesIds = TransactionType.OLD.value + TransactionType.LIFETIME.value + TransactionType.PROGRAM.value; viewModel.nextStep() }
      stepOne.firstButton.setOnClickListener { if (!viewModel.canChangeStep) return@setOnClickListener; viewModel.listingsSearchCriteria.transactionTypesIds = TransactionType.RENT.value; viewModel.nextStep() }

      // Apartment is stepTwo.secondButton, house thirdButton, all (both) firstButton.
      stepTwo.secondButton.setOnClickListener { if (!viewModel.canChangeStep) return@setOnClickListener; viewModel.listingsSearchCriteria.propertyTypesIds = PropertyType.APARTMENT.types; viewModel.nextStep() }
      stepTwo.thirdButton.setOnClickListener { if (!viewModel.canChangeStep) return@setOnClickListener; viewModel.listingsSearchCriteria.propertyTypesIds = PropertyType.HOUSE.types; viewModel.nextStep() }
      stepTwo.firstButton.setOnClickListener { if (!viewModel.canChangeStep) return@setOnClickListener; viewModel.listingsSearchCriteria.propertyTypesIds = PropertyType.HOUSE.types + PropertyType.APARTMENT.types; viewModel.nextStep() }

      // Step three only advances; it leaves the criteria unchanged.
      divider.setOnClickListener {
        if (!viewModel.canChangeStep) return@setOnClickListener
        viewModel.nextStep()
      }
    }
  }

  private fun renderStep() {
    // The step views hidden while the step changed show again with the new step.
    listOf(stepTitleView(), binding!!.overlayFrame, stepNumberView()).forEach { it.visible(VisibilityOption.INVISIBLE, true) }
    binding!!.closeImage.setImageResource(viewModel.step.icon)
    stepTitleView().setText(viewModel.step.title)

    // Each button row shows only on its own step, so step four shows none of them.
    binding!!.stepOne.buttonRow.visible(VisibilityOption.GONE, viewModel.step == STEP_ONE)
    binding!!.stepTwo.buttonRow.visible(VisibilityOption.GONE, viewModel.step == STEP_TWO)
    binding!!.divider.visible(VisibilityOption.GONE, viewModel.step == STEP_THREE)
    stepNumberView().apply {
      text = getString(R.string.on_boarding_step_number, viewModel.step.stepNumber)
    }
  }

  /**
   * Step four: the location step (RefineLocationFragment, told it comes from the onboarding) takes
   * the criteria chosen so far; back pops it off the back stack.
   */
  private fun showLocationStep() {
    val criteria = viewModel.listingsSearchCriteria
    val fragment = RefineLocationFragment().apply {
      arguments = Bundle().apply {
        putParcelable("REFINE_LOCATIONS_SEARCH_CRITERIA", criteria)
        putBoolean("IS_LOCATIONS_FROM_ON_BOARDING", true)
      }
    }
    // Adding to the back stack lets super.onBackPressed remove the fragment again.
    supportFragmentManager.beginTransaction().add(locationContainer().id, fragment, null).addToBackStack(null).commit()
    clearStepFourViews()
  }

  private fun clearStepFourViews() {
    locationContainer().visible(VisibilityOption.GONE, true)
    stepBackButton().imageTintList = ColorStateList.valueOf(getColor(R.color.dark0))
    stepTitleView().text = ""
    stepNumberView().text = ""
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Opens the onboarding on return from ListingDetailsActivity, whatever the result code.
    if (requestCode == REQUEST_FOR_RESULT) {
      navigator.openOnBoarding(this)
    }
  }

  override fun onBackPressed() {
    // At step four this plays the out animation on the location container, tints the arrow white,
    // hides the container and pops the fragment. It then continues below, which also moves back
    // one step.
    if (viewModel.step == STEP_FOUR) {
      AnimationUtils.loadAnimation(this, R.anim.animation_out).apply {
        setAnimationListener(object : Animation.AnimationListener {
          override fun onAnimationStart(animation: Animation?) = Unit

          override fun onAnimationEnd(animation: Animation?) {
            locationContainer().visible(VisibilityOption.GONE, false)
          }

          override fun onAnimationRepeat(animation: Animation?) = Unit
        })

        locationContainer().startAnimation(this)
      }
      stepBackButton().imageTintList = ColorStateList.valueOf(getColor(R.color.white))
      locationContainer().visible(VisibilityOption.GONE, false)
      super.onBackPressed()
    }

    with(viewModel) {
      when (step) {
        STEP_ONE -> Unit
        else -> {
          // Moves to the constant declared just before the current one in OnBoardingStep.
          setStep(if (step == STEP_ONE) STEP_ONE else OnBoardingStep.values()[step.ordinal - 1])
          commitStep()
        }
      }
    }
  }

  /**
   * Starts the fade animation and marks the view hidden at once; renderStep shows it again.
   */
  private fun View.animateHiding() {
    startAnimation(
      AnimationUtils.loadAnimation(
        context,
        R.anim.animation_fade_in
      )
    )

    visible(VisibilityOption.INVISIBLE, false)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OnBoardingStepBinding.inflate(layoutInflater).also { setContentView(it.root) }
    // Missing extras become an empty string or false, and an empty id leads to the plain
    // onboarding.
    val currentListingId = intent.getStringExtra("LISTING_DETAILS_ID") ?: ""
    val listingsDefaultUrl = intent.getStringExtra("LISTING_DETAILS_URL") ?: ""
    val isListingDetailsTabletMode = intent.getBooleanExtra("IS_DETAILS_TABLET_OVERLAY", false)

    if (currentListingId.isEmpty()) {
      navigator.openOnBoarding(this)
    } else {
      with(Intent(this, ListingDetailsActivity::class.java)) {
        putExtra("LISTING_DETAILS_ID", currentListingId)
        putExtra("LISTING_DETAILS_URL", listingsDefaultUrl)
        putExtra("IS_DETAILS_TABLET_OVERLAY", isListingDetailsTabletMode)
        startActivityForResult(this, REQUEST_FOR_RESULT)
      }
    }

    // Listeners are attached at creation without checking canChangeStep; each handler checks it
    // itself.
    bindClickListeners()
  }

  public override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()

    binding = null
  }

  public override fun onResume() {
    super.onResume()

    // The back arrow is hidden on step one.
    stepBackButton().visible(VisibilityOption.INVISIBLE, viewModel.step != STEP_ONE)

    if (viewModel.step == STEP_FOUR) clearStepFourViews()
    else {
      renderStep()
      // Posting waits until layout has run, so computeScrollOffset reads measured widths; scrollTo
      // then jumps there without animation.
      scrollView().post {
        computeScrollOffset()
        scrollView().scrollTo(viewModel.scrollOffset, 0)
      }
    }
  }

  private companion object {
    private const val REQUEST_FOR_RESULT = 2
    /**
     * ObjectAnimator drives the scroll view through this property name, which maps to setScrollX.
     */
    private const val ON_BOARD_ANIM_PROP_NAME = "scrollX"
    private const val ON_BOARD_ANIM_DURATION = 500L
  }
}
