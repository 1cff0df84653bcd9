/*
 * Converts single values for storage, display and database access: an integer selector chosen at
 * construction picks one branch of invoke, which casts the untyped input to that branch's expected
 * type. Branches cover packing two floats into a PackedOffset, email validation, view
 * interactivity checks, cursor stepping, job cancellation, reading every row of the constraints
 * table and error logging. Instances hold no state beyond the selector, so one instance can be
 * reused, but a wrong input type makes the cast throw ClassCastException.
 */
package app.mappers

import android.view.View
import app.ui.emailPattern
import app.ui.removeSpaces
import com.google.android.gms.internal.measurement.l2_2
import constraints.ConstraintEntity
import geometry.PackedOffset
import kotlinx.coroutines.Job as JobHandle
import logging.Logger
import positions.SafePositionSerializer
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlCursor
import text.TextChecks
import units.ScaledSize

class ListingsFunction(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                // An unspecified offset is saved as false
                if (value == false) {
                    // This constant is the same one PairFunction selector 0 checks for when it
                    // saves false, so an unspecified offset survives a save and restore.
                    return PackedOffset(9205357640488583168L)
                } else {
                    val list = value as List<Any?>
                    val first = (list[0] as Float?)!!
                    val second = (list[1] as Float?)!!
                    // The first float's raw bits fill the high 32 bits and the second's the low
                    // 32. The mask is needed because toLong sign-extends: -1.0f has raw bits
                    // 0xBF800000, a negative Int, and without the mask its extension would
                    // overwrite the first float's bits.
                    val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
                    return PackedOffset(packed)
                }
            }
            1 -> {
                return Unit
            }
            2 -> {
                val inputMail = value as String
                var valid = false
                // The result stays false unless the text is non-blank, still non-empty after
                // removeSpaces and fully matched by emailPattern.
                if (!TextChecks.isBlank(inputMail)) {
                    val trimmed = removeSpaces(inputMail)
                    if (trimmed.length > 0 && emailPattern.matcher(trimmed).matches()) {
                        valid = true
                    }
                }
                return valid
            }
            3 -> {
                val data = value as View
                // A view counts only when it is both clickable and enabled; a disabled but
                // clickable view gives false.
                return data.isClickable && data.isEnabled
            }
            4 -> {
                val view = value as View
                return view.isClickable && view.isEnabled
            }
            5 -> {
                // Advances the cursor one row and returns whether a row is now available.
                return (value as SqlCursor).step()
            }
            6 -> {
                (value as JobHandle).cancel(null)
                // Returns true after requesting cancellation, whatever state the job was in.
                return true
            }
            7 -> {
                val statement = (value as SqlConnection).prepare("SELECT * FROM constraints")
                val arrayListBuilder: ArrayList<ConstraintEntity>
                try {
                    val idColumn = l2_2.l(statement, "id")
                    val constraintIdColumn = l2_2.l(statement, "constraintId")
                    val countColumn = l2_2.l(statement, "count")
                    val rangeColumn = l2_2.l(statement, "range")
                    arrayListBuilder = ArrayList<ConstraintEntity>()
                    // One ConstraintEntity is built per row; an empty table gives an empty list
                    // rather than null.
                    while (statement.step()) {
                        val entity = ConstraintEntity()
                        // id is read as a Long and narrowed with toInt, which wraps for values
                        // outside the Int range, while range is kept as a Long.
                        entity.id = statement.getLong(idColumn).toInt()
                        // constraintId is the only column checked for SQL NULL; it becomes a
                        // Kotlin null.
                        entity.constraintId = if (statement.isNull(constraintIdColumn)) {
                            null
                        } else {
                            statement.getText(constraintIdColumn)
                        }
                        entity.count = statement.getLong(countColumn).toInt()
                        entity.range = statement.getLong(rangeColumn)
                        arrayListBuilder.add(entity)
                    }
                } finally {
                    // Closing in finally releases the statement even when a step or column read
                    // throws; in that case no list is returned.
                    statement.close()
                }
                return arrayListBuilder
            }
            8 -> {
                val error = value as Throwable
                Logger.log("HomeViewModel", error.message ?: "Error on method subscribeToHiddenListingsUpdate", error)
                return Unit
            }
            else -> {
                // Unwraps the SafePositionSerializer's value into a ScaledSize;
                // RowMapperFunction's last branch does the reverse.
                return ScaledSize((value as SafePositionSerializer).value)
            }
        }
    }
}
