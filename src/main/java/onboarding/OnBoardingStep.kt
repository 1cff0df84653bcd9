/*
 * Describes each onboarding step by its character drawable, its title string and its displayed
 * number, which here always equals the step's position plus one.
 */
package onboarding

import com.valrolio.android.R

/**
 * The onboarding steps in their order: sale or rent, property type, the location call to action,
 * then the location picker. Each has the character shown, its title and the number displayed.
 */
enum class OnBoardingStep(val icon: Int, val title: Int, val stepNumber: Int) {
  STEP_ONE(R.drawable.on_boarding_character_step_one, R.string.on_boarding_step_one_title, 1),
  STEP_TWO(R.drawable.on_boarding_character_step_two, R.string.on_boarding_step_two_title, 2),
  STEP_THREE(R.drawable.on_boarding_character_step_three, R.string.on_boarding_step_three_title, 3),
  /**
   * The fourth step reuses step three's character and title; only its number, 4, differs.
   */
  STEP_FOUR(R.drawable.on_boarding_character_step_three, R.string.on_boarding_step_three_title, 4)
}
