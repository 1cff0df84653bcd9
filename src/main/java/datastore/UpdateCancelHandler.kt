/*
 * Fails a pending write's response with the given cause, substituting a CancellationException when
 * the cause is null so the response still completes exceptionally.
 */
package datastore

import java.util.concurrent.CancellationException

object UpdateCancelHandler: Function2<WriteMessage, Throwable?, Unit?> {
    override operator fun invoke(p1: WriteMessage, p2: Throwable?) {

        val value = p2
        val value2 = if (value == null) {
            CancellationException("DataStore scope was cancelled before updateData could complete")
        } else {
            value
        }

        p1.response.fail(value2)
    }
}
