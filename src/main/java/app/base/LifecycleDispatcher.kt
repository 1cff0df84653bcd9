/*
 * Sends activity lifecycle events to weakly held listeners that are bound to that activity. Each
 * notify method keeps the listeners whose activity equals the given one, then calls the matching
 * callback on each. Holders whose referent is gone fail the activity match and are skipped, not
 * removed.
 */
package app.base

import util.ref.WeakHolder

class LifecycleDispatcher : LifecycleNotifier
{
    // This class never adds to or prunes the list. Cleared holders stay in it and are filtered out
    // again on every notify.
    val listeners = ArrayList<WeakHolder<LifecycleListener>>()

    override fun notifyCreated(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.created()
    }

    override fun notifyStarted(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.started()
    }

    override fun notifyResumed(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.resumed()
    }

    override fun notifyPaused(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.paused()
    }

    override fun notifyStopped(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.stopped()
    }

    override fun notifyDestroyed(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.destroyed()
    }

    override fun notifySaved(activity: BaseActivity) = listeners.filter { it.ref?.activity == activity }.forEach {
        it.ref?.saved()
    }
}
