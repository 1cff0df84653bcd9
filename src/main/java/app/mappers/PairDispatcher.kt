/*
 * Depending on kind, returns the value of a value holder or of a text label; otherwise it passes
 * the Android context and layout args on and returns Unit.
 */
package app.mappers

import android.content.Context
import app.holder.ValueHolder
import app.layout.LayoutArgs

class PairDispatcher(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        context: Any?,
        target: Any?,
    ): Any? {
        return when (kind) {
            0 -> (target as ValueHolder<*>).value
            1 -> (target as TextLabel).value
            else -> {
                val context = context as Context
                val args = target as LayoutArgs
                com.urbanairship.android.layout.ui.a_2(context, args).a()
                Unit
            }
        }
    }
}
