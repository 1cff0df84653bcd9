/*
 * Wraps one captured object so it can be registered as a Play Services task listener, a
 * `SwipeRefreshLayout` refresh listener and several other listener interfaces. Each override casts
 * `target` to the type that its interface expects. A target of the wrong type therefore fails with
 * `ClassCastException` only when that particular callback fires. `ReviewRequester` creates it with
 * kind 0 around a `ReviewFlowLauncher`, so the review info reaches the launcher.
 */
package app.review

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.UiCallback
import app.developer.SettingsCallback
import app.favorites.FavoriteListingsViewModel
import com.google.android.exoplayer2.r_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.u_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.valrolio.android.views.favorites.list.FavoriteListingsView

/**
 * Adapts the captured [target] to several listener interfaces; [kind] selects
 * which wrapped callback is used where an interface serves more than one.
 */
class CallbackAdapter(private val kind: Int, private val target: Any?) :
    OnSuccessListener<Any?>, sf.d_2<Any?>, OnFailureListener, s1.y_2,
    SwipeRefreshLayout.OnRefreshListener, c6.k.a_2<r_2.b_2>, sf.f_2<Any?> {

    /**
     * Kinds 1 and 3 both forward to `SettingsCallback`, and every other kind forwards to
     * `UiCallback`.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (target as SettingsCallback).invoke(t)
            3 -> (target as SettingsCallback).invoke(t)
            else -> (target as UiCallback).invoke(t)
        }
    }

    override fun onRefresh() {
        // The view model may be null, and in that case the pull-to-refresh gesture triggers
        // nothing.
        val viewModel = (target as FavoriteListingsView).viewModel as FavoriteListingsViewModel?
        viewModel?.refresh()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 0 is the review path. Any other kind treats the result as a nullable message,
            // with `target` as `FirebaseMessaging`.
            0 -> (target as ReviewFlowLauncher).invoke(result as ReviewInfo?)
            else -> {
                val message = result as w6.a_2?
                val messaging = target as FirebaseMessaging
                // Both calls are skipped when the task result is null.
                if (message != null) {
                    u_2.b(message.a)
                    messaging.e()
                }
            }
        }
    }

    override fun d(listener: r_2.b_2) {
        listener.a((target as o5.v_2).m)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.a(target as RemoteConfigManager, e)
    }

    override fun p(view: View, insets: s1.g0_2): s1.g0_2 {
        return androidx.core.view.ViewCompat.c(target as View, insets)
    }

    override fun test(t: Any?): Boolean {
        // The wrapped callback must return a `Boolean`. Any other return value, including null,
        // makes the cast throw.
        return (target as UiCallback).invoke(t) as Boolean
    }
}
