/*
 * Clears the hidden listing table inside a transaction and always hands the statement back.
 */
package app.lorvalin

import app.database.writers.ProjectDeletedStatement
import java.util.concurrent.Callable

/**
 * Empties listing_hidden_table in one transaction.
 */
class ClearHiddenListingsCallable(val dao: LorvaLinDaoImpl) : Callable<Unit> {
    // Kind 1 is the statement that deletes every hidden listing.
    private val statement = ProjectDeletedStatement(dao.database, 1)

    override fun call() {
        // Acquired outside the transaction so the outer finally returns it even if
        // beginTransaction throws; if the delete throws, setTransactionSuccessful is skipped and
        // endTransaction rolls it back.
        val acquire = statement.acquire()
        try {
            dao.database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            statement.release(acquire)
        }
    }
}
