/*
 * Acts only at the end of the slide-out animation; the start and repeat callbacks do nothing.
 */
package search.ui

import android.view.View
import android.view.animation.Animation
import com.valrolio.android.R

/**
 * Hides the project created banner of [fragment] once it has slid out.
 */
class ProjectCreatedAnimationListener(val fragment: SearchFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // Once the fragment's view is destroyed, view is null and nothing happens. GONE also frees
        // the banner's space.
        fragment.view?.findViewById<View>(R.id.project_created_container)?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
