/*
 * Base for classes that write one object into a table. insert passes getTableName() to the
 * connection, hands the result with the object to bindValues, calls Q0 on it and closes it through
 * use; subclasses supply the table name, the value binding, measure and the typed bind methods.
 */
package app.persistence

import android.graphics.Typeface

import java.io.IOException

abstract class StatementBinder() {

    /**
     * variant is ignored; this behaves like the no-argument constructor.
     */
    constructor(variant: Int) : this()

    fun insert(connection: androidx.sqlite.SQLiteConnection, persistence: Any?) {
        // A null persistence value writes nothing and calls no subclass method.
        persistence?.run {
            // use closes the object even when bindValues throws its declared IOException.
            connection.U0(getTableName()).use { sqlCursor ->
                this@StatementBinder.bindValues(sqlCursor, persistence)
                sqlCursor.Q0()
            }
        }
    }

    abstract fun measure(any: Any): Float

    abstract fun getTableName(): String

    @Throws(IOException::class)
    abstract fun bindValues(sqlCursor: r2.c_2, persistence: Any)

    abstract fun bindInt(value: Int)

    abstract fun bindStyle(typeface: Typeface?, flag: Boolean)

    abstract fun bindFloat(target: Any?, value: Float)

    abstract fun bindBytes(bytes: ByteArray?, offset: Int, length: Int)
}
