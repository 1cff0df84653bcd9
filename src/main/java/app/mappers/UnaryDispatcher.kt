/*
 * Chooses by kind among boxing an int in an IntHolder, parsing a reporting context's string form
 * into a mapper type, dismissing a dialog and returning Unit, or reading a payload item's value.
 */
package app.mappers

import android.content.DialogInterface
import app.events.ReportingMapper
import app.payload.Payload
import app.reporting.ReportingContext
import app.values.IntHolder

class UnaryDispatcher(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? =
        when (kind) {
            0 -> {
                IntHolder(target as Int)
            }
            1 -> ReportingMapper.Type.Parser.parse((target as ReportingContext).asString())
            2 -> {
                val di = target as DialogInterface
                di.dismiss()
                Unit
            }
            else -> (target as Payload.Item).value
        }
}
