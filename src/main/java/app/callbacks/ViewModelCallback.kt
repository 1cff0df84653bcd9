/*
 * Function object whose invoke runs the behaviour picked by kind against target.
 */
package app.callbacks

import app.splash2.SplashViewModel

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the captured value.
 * Only the kind the app builds is here: 4 (SplashViewModel's startup stream).
 */
class ViewModelCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * Any kind other than 4 throws IllegalArgumentException naming that kind.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        4 -> {
            // The combined startup value is not read: once consent and flags are in, the splash
            // goes on to its next screen.
            (target as SplashViewModel).navigateNext()
            // invoke must return a value, so Unit is returned as the result.
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
