/*
 * Implements several unrelated library callback interfaces in one class with no fields. Each
 * method answers on its own, so they share no state and can be called in any order.
 */
package app.integration

import Ld.H_2
import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.urbanairship.Airship
import com.urbanairship.json.JsonException
import java.util.concurrent.ScheduledExecutorService

/** Groups several small provider and callback implementations handed to libraries. */
class MiscProviders :
    TextInputLayout.f_2,
    H_2,
    e9.f_2.a_2,
    com.google.gson.internal.g_2,
    f0.i_2,
    h8.d_2,
    c6.k.a_2,
    Ce.p_2 {

    // Reads "channel_id" from the body of a successful (2xx) response.
    @Throws(JsonException::class)
    override fun a(status: Int, headers: LinkedHashMap<*, *>?, body: String?): Any? {
        // Integer division keeps only the status class, so 200 through 299 are parsed while 304 or
        // 404 return null.
        if (status / 100 == 2) {
            // A missing field throws rather than returning null, so a null result means only a
            // non-2xx status.
            val channelId = Xe.h_2.b.a(body).u().c("channel_id")
                ?: throw JsonException("Missing required field: 'channel_id'")
            return channelId.m()
        }
        return null
    }

    override fun i(): Any? = ArrayList<Any?>()

    override fun get(): Any? {
        return ue.n_2(Airship.e())
    }

    override fun b(context: Context): String {
        // Returns the target SDK level as text, or an empty string when the context has no
        // application info.
        return if (context.applicationInfo != null) {
            "${context.applicationInfo.targetSdkVersion}"
        } else {
            ""
        }
    }

    override fun d(listener: com.google.android.exoplayer2.r_2.b_2) {
        listener as p5.b_2
    }

    override fun f(container: h8.q_2): Any? {
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }

    override fun h(value: Double): Double {
        return f0.e_2.a(f0.e_2.c, value)
    }

    companion object {
        /**
         * A null value becomes the text null before measuring, so lengthWithOffset(2, null) gives
         * 6.
         */
        @JvmStatic
        fun lengthWithOffset(offset: Int, value: String?): Int = value.toString().length + offset
    }
}
