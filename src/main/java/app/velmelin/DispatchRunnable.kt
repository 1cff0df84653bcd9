/*
 * Runs one of several UI-side actions chosen by an integer type code, casting owner and parameter
 * to what that action needs. Code 0 launches the captcha activity after swapping the owner's
 * captcha result receiver in the local broadcast manager, editing its receivers and actions maps
 * directly under a lock on receivers. Code 1 sets or clears tags on an array of views. Code 2
 * applies an operation to a record. Any other code runs a listener and then completes a signal.
 */
package app.velmelin

import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.View

import androidx.fragment.app.C_2
import androidx.fragment.app.V_2

import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcasts

import co.datadome.sdk.DataDomeSDK
import co.datadome.sdk.internal.CaptchaActivity

import sync.CompletionSignal

class DispatchRunnable(
    private val mType: Int,
    private val mOwner: Any?,
    private val mParam: Any?,
) : Runnable {
    override fun run() {
        when (mType) {
            // The parameter here is the captcha URL that is passed on to the activity.
            TYPE_CAPTCHA_RESULT -> {
                val owner = mOwner as CaptchaHandler
                val captchaUrl = (mParam as String)
                val appContext = owner.contextRef.get()
                // With no context, the error callback and log happen only if a listener is set,
                // but the method returns either way, so no activity starts and no receiver
                // changes.
                if (appContext == null) {
                    if (owner.listener != null) {
                        owner.logEvent(DataDomeSDK.a_2.NULL_CONTEXT.a("sdk"))
                        owner.listener.onError(
                            504,
                            "Empty application context."
                        )
                        Log.e("DataDome", "Unexpected null context passed to the SDK")
                    }
                    return
                }
                val cookie = owner.buildCookie()
                val captchaIntent = Intent()
                captchaIntent.setClass(appContext, CaptchaActivity::class.java)
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires NEW_TASK. EXCLUDE_FROM_RECENTS keeps the captcha
                // screen out of the recents list.
                captchaIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                captchaIntent.putExtra("cookie", cookie)
                captchaIntent.putExtra("captcha_url", captchaUrl)
                captchaIntent.putExtra("backBehaviour", owner.backBehaviour)
                // Both extras are added only when the flag is set and the header list is
                // non-empty, so a null or empty list leaves the activity with neither extra.
                if (CaptchaHandler.isSfcc) {
                    val headers = owner.cookieHeaders
                    if (headers != null && headers.size > 0) {
                        captchaIntent.putStringArrayListExtra("cookieHeaders", owner.cookieHeaders)
                        captchaIntent.putExtra("isSfcc", CaptchaHandler.isSfcc)
                    }
                }
                // The new receiver listens only for this action. Removing the old receiver below
                // uses that receiver's own stored filters, not this one.
                val intentFilter = IntentFilter("co.datadome.sdk.CAPTCHA_RESULT")
                // The previous receiver is removed before a new one is added, so this owner never
                // has two captcha receivers registered at once.
                if (owner.captchaReceiver != null) {
                    val manager = LocalBroadcasts.getInstance(appContext)
                    val id = owner.captchaReceiver
                    synchronized(manager.receivers) {
                        val registeredFilters = manager.receivers
                            .remove(id)
                        if (registeredFilters != null) {
                            // Each removed record is flagged dead. Then, for each action it
                            // matched, the entries for the same receiver are flagged and removed
                            // from that action's list.
                            for (i in registeredFilters.indices.reversed()) {
                                val filter = registeredFilters[i]
                                filter.dead = true
                                for (j in 0 until filter.filter.countActions()) {
                                    val actionName = filter.filter.getAction(j)
                                    val filtersList =
                                        manager.actions[actionName]
                                    if (filtersList != null) {
                                        // Walking backwards keeps removeAt from shifting entries
                                        // not yet visited: for [A(id), B, C(id)] the loop visits
                                        // 2, 1, 0, removes C and then A, and B stays.
                                        for (k in filtersList.indices.reversed()) {
                                            val littleFilter =
                                                filtersList[k]
                                            if (littleFilter.receiver == id) {
                                                littleFilter.dead = true
                                                filtersList.removeAt(k)
                                            }
                                        }
                                        // Dropping an emptied list keeps the actions map free of
                                        // empty entries.
                                        if (filtersList.size <= 0) {
                                            manager.actions.remove(actionName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A new receiver is made with the current listener every time, even when there was
                // no old one to remove.
                owner.captchaReceiver = owner.CaptchaReceiver(owner.listener)
                val manager = LocalBroadcasts.getInstance(appContext)
                val id = owner.captchaReceiver
                synchronized(manager.receivers) {
                    // One record is shared by the per-receiver list and every matching action
                    // list, so the removal pass above can flag it dead through either path.
                    val filter = LocalBroadcasts.ReceiverRecord(
                        intentFilter,
                        id
                    )
                    var filters = manager.receivers[id]
                    // The first registration for a receiver creates its list with capacity 1,
                    // because normally one filter is added.
                    if (filters == null) {
                        filters = java.util.ArrayList(1)
                        manager.receivers[id] = filters
                    }
                    filters.add(filter)
                    for (i in 0 until intentFilter.countActions()) {
                        val action = intentFilter.getAction(i)
                        var filterList =
                            manager.actions[action]
                        // The filter has a single action, so this loop adds the record to exactly
                        // one action list, creating that list if it is absent.
                        if (filterList == null) {
                            filterList = java.util.ArrayList(1)
                            manager.actions[action] = filterList
                        }
                        filterList.add(filter)
                    }
                }
                // Launch happens last, only after the result receiver is in place.
                appContext.startActivity(captchaIntent)
            }
            TYPE_HOVER -> {
                val hoverRunnable =
                    mOwner as androidx.constraintlayout.motion.widget.c_2
                val hoverArray = (mParam as Array<View>)
                // A value of -1 turns off each tag key: when the key p is set, each view gets the
                // current nanoTime under it, and when the key q is set, that tag is cleared to
                // null.
                if (hoverRunnable.p != -1) {
                    for (v in hoverArray) {
                        v.setTag(hoverRunnable.p, System.nanoTime())
                    }
                }
                if (hoverRunnable.q != -1) {
                    for (v in hoverArray) {
                        v.setTag(hoverRunnable.q, null)
                    }
                }
            }
            TYPE_POP_BACK_STACK -> {
                val operation = mOwner as V_2.c_2
                val rec = (mParam as androidx.fragment.app.d_2.g_2)
                if (C_2.K(
                        2
                    )
                ) {
                    operation.toString()
                }
                // The operation is applied to the record passed as the parameter.
                operation.c(rec)
            }
            else -> {
                val listener = mOwner as Runnable
                val oldFrameWaiterImpl =
                    (mParam as CompletionSignal)
                // The finally block completes the signal even if the listener throws, so anything
                // waiting on it is released. The exception still propagates.
                try {
                    listener.run()
                } finally {
                    oldFrameWaiterImpl.complete()
                }
            }
        }
    }

    companion object {
        private const val TYPE_CAPTCHA_RESULT = 0
        private const val TYPE_HOVER = 1
        private const val TYPE_POP_BACK_STACK = 2
    }
}
