/*
 * Each method takes the activity whose step it reports, so a notifier can reach only the listeners
 * of that activity.
 */
package app.base

/**
 * Tells the listeners of an activity which lifecycle step it has reached.
 */
interface LifecycleNotifier
{
    fun notifyCreated(activity: BaseActivity)

    fun notifyStarted(activity: BaseActivity)

    fun notifyResumed(activity: BaseActivity)

    fun notifyPaused(activity: BaseActivity)

    fun notifyStopped(activity: BaseActivity)

    fun notifyDestroyed(activity: BaseActivity)

    fun notifySaved(activity: BaseActivity)
}
