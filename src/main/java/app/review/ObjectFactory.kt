/*
 * Wraps one captured object behind `Rx`, Play Services, Gson and other callback interfaces,
 * casting `target` per interface in the same way as `CallbackAdapter`. Besides forwarding
 * callbacks, it serves as a Gson `ObjectConstructor` that calls a no-argument reflective
 * constructor held in `target`. `ReviewFlowLauncher` registers it with a `TaskRunner` of kind 0 as
 * the review flow's success listener. The task result then goes to that runner, which completes
 * the emitter.
 */
package app.review

import app.core.UiConsumer
import app.developer.DeveloperOption
import app.search.ResultMapper
import com.google.android.exoplayer2.r_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Adapts the captured [target] to several callback interfaces; [kind] selects
 * which wrapped callback is used where an interface serves more than one.
 */
class ObjectFactory(private val kind: Int, private val target: Any?) :
    OnSuccessListener<Any?>, sf.d_2<Any?>, io.reactivex.functions.Function<Any?, Any?>, ObjectConstructor<Any?>,
    l5.a_2.a_3<Any?>, c6.k.a_2<r_2.b_2> {

    override fun accept(t: Any?) {
        when (kind) {
            // Kind 1 forwards to `DeveloperOption.Callback`, and every other kind forwards to
            // `UiConsumer`.
            1 -> (target as DeveloperOption.Callback).invoke(t)
            else -> (target as UiConsumer).invoke(t)
        }
    }

    override fun apply(t: Any): Any? {
        // Kinds 2 and 6 run a `TaskRunner` and return its result. All other kinds map through
        // `ResultMapper`.
        return when (kind) {
            2 -> (target as TaskRunner).invoke(t)
            6 -> (target as TaskRunner).invoke(t)
            else -> (target as ResultMapper).invoke(t)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as TaskRunner).invoke(result)
    }

    override fun d(listener: r_2.b_2) {
        listener.o((target as o5.v_2).n)
    }

    override fun e(): Any? {
        return (target as k5.d_2).b()
    }

    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            // Each reflective failure is rethrown as a `RuntimeException`, so callers of
            // `construct` see one unchecked type.
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + q9.a_2.b(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // The cause is the exception thrown inside the constructor itself rather than the
            // reflective wrapper, so that exception's stack trace is kept.
            throw RuntimeException(
                ("Failed to invoke constructor '"
                        + q9.a_2.b(constructor) + "' with no args"),
                e.cause
            )
        } catch (e: IllegalAccessException) {
            // This branch reports a fixed message and does not include the constructor's
            // description.
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.2). "
                        + "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }
}
