/*
 * Runs one of four single-argument callbacks chosen by kind. Kind 0 builds a FavoritesBinding from
 * a two-part list. Kind 1 reads every _id from preferences, and kind 2 deletes all rows from
 * events. Any other kind maps a ReportingContext array to its items' text.
 */
package app.mappers

import app.reporting.ReportingContext
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Several single-argument callbacks sharing one class; [kind] selects which one runs.
 */
internal class QueryMapper(private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when(kind){
            // The list needs at least two elements, the first a Boolean and the second a QueryArg,
            // or a cast throws.
            0 -> (p1 as List<*>).let { (si,pi) ->
                val selected = si as Boolean
                pi as QueryArg
                FavoritesBinding(selected)
            }
            1 -> (p1 as SqlConnection).prepare("SELECT _id FROM preferences")
                .let { statement ->
                    try {
                        val ids = ArrayList<String>()
                        // step returns true once per row, and each row adds its first column as
                        // text.
                        while (statement.step()) {
                            ids.add(statement.getText(0))
                        }
                        ids
                    } finally {
                        statement.close()
                    }
                }
            2 -> (p1 as SqlConnection).prepare("DELETE FROM events")
                .let { statement ->
                    try {
                        // A single step runs the DELETE statement, and its Boolean result is
                        // ignored.
                        statement.step()
                    } finally {
                        statement.close()
                    }
                    Unit
                }
            else -> (p1 as ReportingContext).asArray().items.map { it.asText() }
        }
}
