package listing.details.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import util.Conversions

/**
 * Show/Hide the contact buttons at the end of the animation.
 *
 * @param fragment Fragment owning the contact buttons
 * @param visibility Whether the contact buttons are shown
 */
class AnimationEndVisibility(

    private val fragment: ListingDetailsFragment,
    private val visibility: Boolean

) : AnimatorListenerAdapter() {

    /**
     * Visibility changes only after the animation ends, so the buttons stay as they are while it
     * runs.
     */
    override fun onAnimationEnd(animation: Animator)
    {
        super.onAnimationEnd(animation)
        Conversions.applyVisibility(fragment.contactButtons, 1, visibility)
    }
}
