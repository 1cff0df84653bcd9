/*
 * Handles each queued write by passing it to MessageBus.processMessage with the store.
 */
package datastore

class WriteActorContinuation(
    val store: MessageBus<Any?>
) : suspend (WriteMessage) -> Unit {

    override suspend fun invoke(p1: WriteMessage) {
        MessageBus.processMessage(store, p1)
    }
}
