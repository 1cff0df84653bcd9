/*
 * Turns values into annotations, text, query results and Resources, with an integer selector
 * picking the invoke branch. Branches rebuild a URL LinkAnnotation with optional saved styles, log
 * throwables, format map entries as "key : value", read the earliest event's session id, test text
 * for non-blankness, wrap a throwable in an error Resource and turn a ScaledSize back into a
 * SafePositionSerializer.
 */
package app.mappers

import android.util.Log
import app.bootstrap.ListingCacheRepository
import formatting.StringFormatterKt
import positions.SafePositionSerializer
import resource.Resource
import resource.Status
import androidx.sqlite.SQLiteConnection as SqlConnection
import text.TextChecks
import units.ScaledSize
import java.util.Arrays

class RowMapperFunction(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val list = value as List<Any?>
                val first = (list[0] as String?)!!
                val savedStyles = list[1]
                val saver = Savers.linkStylesSaver
                // Both false and null mean no styles were saved, so the saver is only asked to
                // restore a real value.
                val styles = if (savedStyles != false && savedStyles != null) {
                    (saver.restore as (Any?) -> Any?).invoke(savedStyles) as LinkStyles?
                } else {
                    null
                }
                return LinkAnnotation.Url(first, styles)
            }
            1 -> {
                Log.e(ListingCacheRepository::class.simpleName, (value as Throwable).message.toString())
                return Unit
            }
            2 -> {
                val (entryKey, entryValue) = value as Map.Entry<String, Any?>
                val stringBuilder = StringFormatterKt.builderOf(entryKey, " : ")
                var entryValue_2 = entryValue
                if (entryValue_2 is Array<*>) {
                    // Object arrays are printed through Arrays.toString so their elements appear,
                    // for example key "ids" with arrayOf(1, 2) gives "ids : [1, 2]".
                    entryValue_2 = Arrays.toString(entryValue_2)
                }
                return stringBuilder.append(entryValue_2).toString()
            }
            3 -> {
                val statement = (value as SqlConnection).prepare("SELECT sessionId FROM events ORDER BY id ASC LIMIT 1")
                try {
                    // Takes the row with the lowest id and returns null when the table is empty or
                    // its sessionId is NULL; finally still closes the statement after the return
                    // value is computed.
                    return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            4 -> {
                return !TextChecks.isBlank(value as String)
            }
            5 -> {
                // Error resource with no data, carrying the throwable.
                return Resource(Status.ERROR, null, value as Throwable)
            }
            else -> {
                return SafePositionSerializer((value as ScaledSize).value)
            }
        }
    }
}
