/*
 * Wraps one delegate in several single-method interfaces, including RxJava's Function and Gson's
 * ObjectConstructor, so the same instance fits wherever one of them is expected. apply, accept and
 * test pick their delegate by kind. h, a and construct ignore kind and cast target directly.
 * Beyond delegation, the class evaluates a two-piece numeric curve, turns a permission result into
 * a status Bundle, and builds an EnumMap for Gson from a parameterized type.
 */
package app.di2

import app.actions2.FilterFunction
import app.common.ResultCallback
import colorspace.p_2

import android.os.Bundle

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.urbanairship.UALog
import com.urbanairship.permission.PermissionsActivity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

class MultiAdapter(val kind: Int, val target: Any?) : io.reactivex.functions.Function<Any?>, sf.f_2<Any>, sf.d_2<Any, Any>, g.b_2<Any?>, ObjectConstructor<Any>, f0.i_2 {
    override fun apply(p0: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects the delegate's result to be an of.e_2. Every other kind calls
                // ResultCallback and answers true.
                return (target as BoundSwitchFunction).invoke(p0) as of.e_2
            }
            else -> {
                (target as ResultCallback).invoke(p0)
                return true
            }
        }
    }

    override fun accept(p0: Any?) {
        when (kind) {
            // Kinds 2 and 4 forward to a BoundSwitchFunction and discard its result; every other
            // kind goes to ResultCallback.
            2 -> {
                (target as BoundSwitchFunction).invoke(p0)
                return
            }
            4 -> {
                (target as BoundSwitchFunction).invoke(p0)
                return
            }
            else -> {
                (target as ResultCallback).invoke(p0)
                return
            }
        }
    }

    override fun h(p0: Double): Double {
        val target = target as p_2
        val c = target.b
        val h = target.e
        val g = target.d
        val b = p0
        // Inputs at or above e*d use ((p0 - f)^(1/a) - c) / b; inputs below use (p0 - g) / d. For
        // example, with a=2, b=1, c=0, f=0, g=0, d=1 and e=0.1, input 0.25 gives 0.5 and input
        // 0.05 gives 0.05. Math.pow yields NaN when p0 - f is negative and 1/a is not whole.
        if (b >= h * g) {
            val numerator = Math.pow((b - target.f), 1.0 / target.a) - target.c
            return numerator / c
        }
        val a = (b - target.g) / g
        return a
    }

    override fun test(p0: Any): Boolean {
        when (kind) {
            1 -> {
                return (target as FilterFunction).invoke(p0) as Boolean
            }
            else -> {
                // The Boolean cast succeeds only when the delegate returns a Boolean, as
                // BoundSwitchFunction's default branch does.
                return (target as BoundSwitchFunction).invoke(p0) as Boolean
            }
        }
    }

    override fun a(p0: Any?) {
        val activity = target as PermissionsActivity
        val granted = p0 as Boolean
        val request = activity.q
        // With no pending request, the result is dropped.
        if (request == null) {
            return
        }
        // The pending request is cleared before anything else, so a repeated result finds null and
        // is ignored.
        activity.q = null
        val permission = request.a
        val currentShouldShow = e1.a_2.d(activity, permission)
        val previousShouldShow = request.b
        val startTime = request.c
        val result = request.d
        val elapsedTime = System.currentTimeMillis() - startTime
        UALog.v("Received permission result: permission $permission, shouldShowRequestPermissionRationale before: $previousShouldShow, shouldShowRequestPermissionRationale after: $currentShouldShow, granted: $granted, time: $elapsedTime")
        val data = Bundle()
        if (granted) {
            data.putString("PERMISSION_STATUS", "GRANTED")
        } else {
            data.putString("PERMISSION_STATUS", "DENIED")
            var silentlyDenied = false
            // SILENTLY_DENIED is set only for a denial that arrives within 2000 ms while the
            // rationale flag was false both before and after. A denial at 500 ms with both flags
            // false is marked; one at 3000 ms is not.
            if (elapsedTime <= 2000) {
                if (!currentShouldShow) {
                    if (!previousShouldShow) {
                        silentlyDenied = true
                    }
                }
            }
            if (silentlyDenied) {
                data.putBoolean("SILENTLY_DENIED", true)
            }
        }
        // The result is sent with code -1 and the bundle before activity.F() is called.
        result.send(-1, data)
        activity.F()
    }

    override fun construct(): Any {
        val target = target as Type
        // Only a parameterized type whose first argument is a Class is accepted; a raw type or a
        // type-variable argument throws JsonIOException. For example, EnumMap<Color, String>
        // builds EnumMap(Color::class.java).
        if (target !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + target.toString())
        }
        val param = target.getActualTypeArguments().get(0)
        if (param !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + target.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(param as Class<Nothing>)
    }
}
