/*
 * Adapts one target to several callback interfaces: kind selects the cast in apply and accept,
 * while d, e and i each cast target to one fixed type. The secondary constructor fixes kind at 7
 * and stores the creator as target, which is the object i calls.
 */
package app.bootstrap

import app.actions2.QueryBindingAction
import app.db.DbAction
import com.google.android.exoplayer2.r_2
import com.google.gson.f_2
import com.google.gson.internal.g_2
import java.lang.reflect.Type
import o5.v_2

class ResultCallbackWrapper(val kind: Int, val target: Any?) :
    sf.d_2<Any?>, io.reactivex.functions.Function<Any?, Any?>, g_2<Any?>, l5.a_2.a_3<Any?>, c6.k.a_2<r_2.b_2> {

    constructor(creator: f_2<*>, type: Type) : this(7, creator)

    /**
     * Only kind 2 uses QueryBindingAction; all other kinds cast target to DbAction.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        2 -> (target as QueryBindingAction).invoke(o)
        else -> (target as DbAction).invoke(o)
    }

    override fun accept(o: Any?) {
        when (kind) {
            1 -> (target as QueryBindingAction).invoke(o)
            0, 3, 4, 5 -> (target as CallbackDispatcher).invoke(o)
            else -> (target as CallbackDispatcher).invoke(o)
        }
    }

    override fun d(listener: r_2.b_2) {
        listener.p(com.google.android.exoplayer2.g_2.c0(target as v_2))
    }

    override fun e(): Any? {
        return (target as k5.c_2).m()
    }

    override fun i(): Any? {
        return (target as f_2<*>).a()
    }
}
