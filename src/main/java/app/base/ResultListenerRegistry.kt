/*
 * Keeps weak, de-duplicated registrations of BaseViewModelView instances as activity-result
 * listeners. Holders whose referent was collected are pruned before each add and at the start of
 * each dispatch.
 */
package app.base

import android.content.Intent
import util.ref.WeakHolder

class ResultListenerRegistry : ActivityResultDispatcher
{
    val listeners = ArrayList<WeakHolder<ActivityResultListener>>()

    // the live listeners are collected, but none of them is called back
    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = removeEmptyEntries().run {
        listeners.filter { it.ref != null }.map { it.ref!! }
    }.forEach { }

    override fun addListener(listener: BaseViewModelView<*>) {
        removeEmptyEntries()
        // Duplicates are matched by equality on the referent, so a view is registered at most
        // once.
        if (listeners.find { it.ref == listener } == null) {
            listeners.add(WeakHolder<ActivityResultListener>(0).apply { ref = listener })
        }
    }

    override fun removeListener(listener: BaseViewModelView<*>) {
        // Removal does not prune. It removes only the first match, which add's check keeps the
        // only one.
        listeners.find { it.ref == listener }?.let { listeners.remove(it) }
    }

    // Drops holders whose referent has been garbage collected.
    fun removeEmptyEntries() {
        listeners.removeAll { it.ref == null }
    }
}
