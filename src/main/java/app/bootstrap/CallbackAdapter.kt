/*
 * Adapts one target object to several callback interfaces. In apply and accept the kind code picks
 * how target is cast and invoked, while d, f, h, c and onMenuItemClick ignore kind and each cast
 * target to one fixed type. A target of the wrong type for the method called throws
 * ClassCastException.
 */
package app.bootstrap

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.listing.energy.EnergyDiagnosisAction
import com.google.android.exoplayer2.r_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.N_2
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import o5.v_2

class CallbackAdapter(val kind: Int, val target: Any?) :
    sf.d_2<Any?>,
    com.google.android.gms.tasks.OnFailureListener<Any?>,
    Toolbar.OnMenuItemClickListener,
    io.reactivex.functions.Function<Any?, Any?>,
    com.google.android.gms.tasks.OnSuccessListener,
    c6.k.a_2<r_2.b_2>,
    Y6.a_2<Any?, Any?> {

    /**
     * Kind 5 expects an EnergyDiagnosisAction; kind 7 and every other kind cast target to
     * CallbackFunction.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        5 -> (target as EnergyDiagnosisAction).invoke(o)
        7 -> (target as CallbackFunction).invoke(o)
        else -> (target as CallbackFunction).invoke(o)
    }

    override fun accept(o: Any?) {
        // Unlike apply, here it is kind 3 that selects EnergyDiagnosisAction.
        when (kind) {
            0 -> (target as CallbackFunction).invoke(o)
            3 -> (target as EnergyDiagnosisAction).invoke(o)
            else -> (target as CallbackFunction).invoke(o)
        }
    }

    override fun d(listener: r_2.b_2) {
        listener.g((target as v_2).e)
    }

    override fun f(task: Y6.g_2<Any?>): Any? {
        return (target as n8.m_2).call()
    }

    override fun h(e: Exception) {
        (target as xf.c_2.a_2).b(e)
    }

    override fun c(o: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = o as N_2
        if (messaging.f.a() && subscriber.h.a() != null) {
            // g is read while holding the subscriber's monitor, and f(0L) runs only when g is
            // false and both checks above passed.
            val syncScheduled = synchronized(subscriber) { subscriber.g }
            if (!syncScheduled) {
                subscriber.f(0L)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as DeveloperSettingsActivity
        if (item.itemId == 2131362340) {
            activity.getMenuActionProvider().get()
        }
        return true
    }
}
