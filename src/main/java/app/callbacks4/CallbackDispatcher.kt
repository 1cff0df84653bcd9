/*
 * Lets one object act as an RxJava Consumer or Function, a datatransport Transformer, an ExoPlayer
 * listener event or a window insets listener. The kind field decides what apply does, and target
 * supplies the work. Most paths cast target to the type they need, so a mismatched pair fails with
 * ClassCastException when the callback fires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks4

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.playback.PlaybackState
import com.google.android.exoplayer2.util.ListenerSet
import app.ui.InsetsContainer
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Player
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) : Consumer<Any>, OnApplyWindowInsetsListener, Transformer<Any, Any>,
    ListenerSet.Event<Player.Listener>, Function<Any, Any> {

    /**
     * Every kind, including the ones without a branch of their own, invokes target as a function
     * with arg and drops its result.
     */
    override fun accept(arg: Any) {
        when (kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(arg)
            1 -> (target as Function1<Any?, Any?>).invoke(arg)
            2 -> (target as Function1<Any?, Any?>).invoke(arg)
            5 -> (target as Function1<Any?, Any?>).invoke(arg)
            else -> (target as Function1<Any?, Any?>).invoke(arg)
        }
    }

    override fun apply(arg: Any): Any {
        // Kind 4 ignores target and turns a SessionEvent into bytes, while every other kind
        // returns whatever target returns for arg.
        return when (kind) {
            // encodes a session event as UTF-8 JSON
            4 -> {
                val event = arg as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                encoded.toByteArray(Charsets.UTF_8)
            }
            else -> (target as Function1<Any?, Any>).invoke(arg)
        }
    }

    override fun invoke(listener: Player.Listener) {
        listener.onPlaybackParametersChanged((target as PlaybackState).info)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view passed in is ignored: the insets go to the container's content view, and
        // whatever that call returns is handed back.
        return ViewCompat.onApplyWindowInsets((target as InsetsContainer).content, insets)
    }
}
