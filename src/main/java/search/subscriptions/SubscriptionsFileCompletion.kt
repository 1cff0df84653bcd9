/*
 * An Rx action that removes the store's file.
 */
package search.subscriptions

import io.reactivex.functions.Action

/**
 * Run once the subscriptions are stored: deletes the older version's file, so the store is no
 * longer active and the migration is not run again.
 */
class SubscriptionsFileCompletion(private val store: SubscriptionsFileStore) : Action {
    override fun run() {
        // For a file that is already gone, deleteFile returns false, and that result is ignored.
        store.context.deleteFile(SubscriptionsFileStore.FILE_NAME)
    }
}
