/*
 * Ties a banner view to its host activity's lifecycle. Each handler first needs ctx.e to accept
 * the activity and g to match it. On resume it sets view.g and calls view.c.b() unless view.f is
 * set. On pause it resets view.g and calls view.c.c(). On stop it clears h and g before calling
 * d(false) and ctx.c().
 */
package app.banner

import android.app.Activity

import com.urbanairship.iam.view.a_2

import app.timing2.i_2

import java.lang.ref.Reference

class BannerActivityCallbacks(val adapter: CallbackHandler) : i_2() {
    override fun onActivityResumed(activity: Activity) {
        val ctx = adapter
        var isOurHost = ctx.e.apply(activity)
        if (!isOurHost) return
        val view = ctx.h?.get() as a_2?
        if (view == null || !view.isAttachedToWindow) {
            ctx.c()
            return
        }
        val expected = ctx.g
        isOurHost = expected != null && isOurActivity(expected, activity)
        if (!isOurHost) return
        view.g = true
        if (view.f) return
        view.c.b()
    }

    override fun onActivityPaused(activity: Activity) {
        val ctx = adapter
        val isKnownHost = ctx.e.apply(activity)
        if (!isKnownHost) return
        val expected = ctx.g
        val isTrackedActivity = expected != null && isOurActivity(expected, activity)
        if (!isTrackedActivity) return
        val view = ctx.h?.get() as a_2? ?: return
        view.g = false
        view.c.c()
    }

    override fun onActivityStopped(activity: Activity) {
        val ctx = adapter
        val isKnownHost = ctx.e.apply(activity)
        if (!isKnownHost) return
        val expected = ctx.g
        val isTrackedActivity = expected != null && isOurActivity(expected, activity)
        if (!isTrackedActivity) return
        val view = ctx.h?.get() as a_2? ?: return
        // With g cleared, later pause and stop callbacks return at the g check.
        ctx.h = null
        ctx.g = null
        view.d(false)
        ctx.c()
    }
}

/**
 * The match is by identity, so a cleared reference or another instance of the same activity class
 * never matches.
 */
private fun isOurActivity(ref: Reference<Activity>, activity: Activity): Boolean = ref.get() === activity
