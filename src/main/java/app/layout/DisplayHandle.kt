/*
 * Reports a layout's outcome to its completion callback at most once, clearing the callback after
 * use so any later finish only logs an error.
 */
package app.layout

import Fe.k
import Fe.n_2
import Fe.p_2
import Le.o_2
import Td.y_2
import com.urbanairship.UALog

/** Reports the result of a displayed layout once, through [completion]. */
class DisplayHandle(
    @JvmField val host: o_2,
    @JvmField var completion: n_2?
) {
    fun finish(cancel: Boolean) {
        val completion: n_2? = this.completion
        if (completion == null) {
            UALog.e(null, p_2(0))
        } else {
            completion(if (cancel) k.CANCEL else k.FINISHED)
            this.completion = null
        }
    }

    fun updateState(state: y_2) {
    }
}
