/*
 * Adapts one target to five single-method callback interfaces. kind picks how accept and apply
 * call the target, and the interface in use fixes which type target must have. construct always
 * throws a JsonIOException with target as its message. onApplyWindowInsets hands modified insets
 * to every child of an InsetsLayout, and then turns a Task's Bundle into a token string or an
 * IOException.
 */
package app.bootstrap

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.lambdas.Callback
import app.lambdas.Transform
import app.widget.InsetsLayout
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import androidx.core.graphics.Insets as InsetValues
import java.io.IOException
import of.ResultPage
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation as TaskContinuation
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat

class MessagingAdapter(@JvmField val kind: Int, @JvmField val target: Any?) :
    ValueConsumer<Any?>, SingleMapper<Any, Any>, TaskContinuation<Any?, Any>, ObjectConstructor<Any>, InsetsListener {

    override fun accept(obj: Any?) {
        // Kind 0 calls a ValueHandler, 1 calls a Transform, and 2 or any other value calls a
        // Callback; the call's result is ignored.
        when (this.kind) {
            0 -> (target as ValueHandler).invoke(obj)
            1 -> (target as Transform).invoke(obj)
            2 -> (target as Callback).invoke(obj)
            else -> (target as Callback).invoke(obj)
        }
    }

    override fun apply(obj: Any): Any {
        // Kind 3 returns the Transform's output, which must be a ResultPage or the cast throws;
        // any other kind feeds obj to a ValueHandler and returns true.
        return when (kind) {
            3 -> (target as Transform).invoke(obj) as ResultPage
            else -> {
                (target as ValueHandler).invoke(obj)
                true
            }
        }
    }

    override fun construct(): Any {
        throw JsonIOException(target as String)
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat?): InsetsCompat {
        val sdk = Build.VERSION.SDK_INT
        // Picks the newest builder the running SDK level allows (34 and up, 31, 30, 29, else
        // legacy); insets must be non-null at every level or !! throws.
        val builder: InsetsCompat.Builder = if (sdk >= 34) {
            InsetsCompat.BuilderApi34(insets!!)
        } else if (sdk >= 31) {
            InsetsCompat.BuilderApi31(insets!!)
        } else if (sdk >= 30) {
            InsetsCompat.BuilderApi30(insets!!)
        } else if (sdk >= 29) {
            InsetsCompat.BuilderApi29(insets!!)
        } else {
            InsetsCompat.BuilderLegacy(insets!!)
        }
        // clears the inset types of mask 519 before the insets reach the children
        builder.setInsets(519, InsetValues.NONE)
        val result = builder.build()
        val group: ViewGroup = target as InsetsLayout
        val childCount = group.childCount
        // Every child receives the same modified insets object, which is also returned to the
        // caller.
        for (i in 0 until childCount) {
            ViewCompat.dispatchApplyWindowInsets(group.getChildAt(i), result)
        }
        return result
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any {
        // A null result, or a Bundle with none of the known keys, ends in SERVICE_NOT_AVAILABLE;
        // registration_id is checked first, then unregistered, then error.
        val bundle = task.getResult() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val registrationId = bundle.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        // An error of RST becomes INSTANCE_ID_RESET; any other error string becomes the exception
        // message unchanged.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // The extra Throwable adds the current call stack to the warning.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
