/*
 * Builds small result objects from untyped input, with an integer selector choosing which branch
 * of invoke runs. It restores a Mock unit value from a saved list or a false marker, logs
 * throwables, renders a string-keyed JSON map entry as a member text, wraps a list in a successful
 * Resource and wraps a float in a SafePositionSerializer.
 */
package app.mappers

import android.util.Log
import app.bootstrap.ListingCacheRepository
import jsonformat.StringQuoting
import jsontree.JsonNode
import packing.UnitPacking
import positions.SafePositionSerializer
import resource.Resource
import resource.Status
import units.Mock
import units.UnitType

class MapEntryFunction(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                // An unspecified value is saved as false
                if (value == false) {
                    // Reading false back gives Mock.UNSPECIFIED, which keeps unspecified values
                    // distinct from any packed amount.
                    return Mock(Mock.UNSPECIFIED)
                } else {
                    val list = value as List<Any?>
                    val amount = (list[0] as Float?)!!
                    val modifier = (list[1] as UnitType?)!!
                    // The saved list holds [amount, unit type]; the unit type's value and the
                    // amount are combined by UnitPacking, and a null in either slot makes the !!
                    // throw.
                    return Mock(UnitPacking.pack(modifier.value, amount))
                }
            }
            1 -> {
                Log.e(ListingCacheRepository::class.simpleName, (value as Throwable).message.toString())
                return Unit
            }
            2 -> {
                val (entryKey, entryValue) = value as Map.Entry<String, JsonNode>
                val builder = StringBuilder()
                StringQuoting.appendQuoted(builder, entryKey)
                // The key is quoted by StringQuoting, then a colon and the node's toString follow
                // with no spaces, giving one JSON member.
                return builder.append(':').append(entryValue).toString()
            }
            3 -> {
                // Successful resource carrying the list as data and no error.
                return Resource(Status.SUCCESS, value as List<*>, null)
            }
            else -> {
                return SafePositionSerializer(value as Float)
            }
        }
    }
}
