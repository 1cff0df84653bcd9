/*
 * Base for table-backed record types. Subclasses supply the table name, row parsing, statement
 * binding and member handling, and saveTo drives a single statement write through them.
 */
package app.core2

import java.io.IOException

abstract class Message2 {
    constructor()

    constructor(variant: Int)

    abstract fun parseRow(result: DbCursor?): Any?

    abstract fun createQuery(filter: QueryDescriptor): QueryResult

    abstract fun getTableName(): String

    abstract fun matches(target: EntityFilter): Boolean

    @Throws(IOException::class)
    abstract fun writeTo(statement: DbStatement, entity: Any)

    abstract fun queryList(name: String, members: List<*>): List<*>

    abstract fun copyMember(source: ClassMember, target: ClassMember)

    abstract fun bindMember(member: ClassMember)

    open fun addMembers(member: ClassMember, collection: Collection<*>) {
        member.setOverridden(collection)
    }

    open fun saveTo(
        connection: DbConnection,
        entity: Any?
    ) {
        // A null entity leaves the connection untouched, so no statement is prepared and no
        // changes are counted.
        if (entity == null) {
            return
        }
        // use closes the prepared statement after step, even if writeTo throws, and changes are
        // counted only after a step that succeeded.
        connection.prepare(getTableName()).use { query ->
            writeTo(query, entity)
            query.step()
        }
        AppUtils.countChanges(connection)

    }
}
