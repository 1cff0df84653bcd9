/*
 * Bundles several unrelated callbacks into one object, where each method casts the same `target`
 * to the type it needs, so a wrapper must only be handed to code that calls the method matching
 * its target. The parsing method turns a JSON response body into a `w_2.a_2` holding the contact
 * id, token, anonymity flag, association timestamp and an absolute token expiry. `kind` matters
 * only in `accept`, where it picks which handler type `target` is.
 */
package app.bootstrap

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.util.DateUtils
import app.project2.ResultHandler
import app.mappers.ResponseHandler
import androidx.core.view.ViewCompat as M_2
import we.w_2
import android.view.View
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

class CallbackWrapper(
    val kind: Int,
    val target: Any?,
) : sf.d_2<w_2.a_2?>,
    com.google.android.gms.tasks.OnFailureListener,
    OnApplyWindowInsetsListener,
    ObjectConstructor<Any>,
    h8.d_2,
    Ce.p_2 {

    /**
     * Reads every field from the top-level object or its nested "contact" map, and throws
     * JsonException as soon as any required field is absent.
     */
    override fun a(code: Int, headers: LinkedHashMap<*, *>, r: String): w_2.a_2? {
        // Only 2xx responses carry a body to parse
        if (code / 100 != 2) {
            return null
        }

        val input = JsonValue.parseString(r).optMap()

        val contactField =
            input.get("contact")
                ?: throw JsonException("Missing required field: 'contact'")
        val contact = contactField.getMap() as JsonMap

        val contactId =
            contact.get("contact_id")?.optString()
                ?: throw JsonException("Missing required field: 'contact_id'")

        // Reads the "contact" object again rather than reusing `contact`. A present value that is
        // not a boolean yields false instead of throwing.
        val isAnonymous =
            input.get("contact")?.getMap()?.get("is_anonymous")?.getBoolean(false)
                ?: throw JsonException("Missing required field: 'is_anonymous'")

        val timestampString =
            input.get("contact")?.getMap()?.get("channel_association_timestamp")?.optString()
                ?: throw JsonException("Missing required field: 'channel_association_timestamp'")

        val timestampMillis = DateUtils.parseIso8601(timestampString)

        val token =
            input.get("token")?.optString()
                ?: throw JsonException("Missing required field: 'token'")

        val now = System.currentTimeMillis()

        // A non-numeric value yields 0, which makes the token expire at `now`.
        val tokenExpiresInMillis =
            input.get("token_expires_in")?.getLong(0L)
                ?: throw JsonException("Missing required field: 'token_expires_in'")

        // The relative lifetime becomes an absolute time, e.g. 3600000 at now = 1000 gives
        // 3601000.
        val expirationTime = tokenExpiresInMillis + now

        return w_2.a_2(
            timestampMillis,
            expirationTime,
            contactId,
            token,
            isAnonymous,
        )
    }

    override fun accept(value: Any?) {
        // Kind 0 expects a ResponseHandler and any other kind a ResultHandler. A mismatched target
        // fails with ClassCastException.
        when (kind) {
            0 -> {
                (target as ResponseHandler).invoke(value)
            }
            else -> {
                (target as ResultHandler).invoke(value)
            }
        }
    }

    override fun f(container: h8.q_2): Any? {
        // Ignores the container and hands back the stored target unchanged.
        return target
    }

    override fun h(exception: Exception) {
        (target as xf.c_2.a_2).b(exception)
    }

    override fun construct(): Any {
        // Throws on every call, using `target` as the message, so `target` must be a String.
        throw JsonIOException(target as String)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        @Suppress("UNCHECKED_CAST")
        val lastInsets = target as Ref.ObjectRef<WindowInsetsCompat?>
        // Skip re-dispatching when the insets have not changed
        if (lastInsets.element == insets) {
            return insets
        }
        // Stores the insets before dispatching, so an identical set arriving next is returned
        // without dispatch.
        lastInsets.element = insets
        return M_2.c(v, insets)
    }
}
