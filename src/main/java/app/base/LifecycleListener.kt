/*
 * Callbacks for each lifecycle step of one activity; that activity is exposed by the activity
 * property and may be null.
 */
package app.base

/**
 * Follows the lifecycle of one activity; it is told only the steps of that activity.
 */
interface LifecycleListener
{
    val activity: BaseActivity?

    fun created()

    fun started()

    fun resumed()

    fun paused()

    fun stopped()

    fun destroyed()

    fun saved()
}
