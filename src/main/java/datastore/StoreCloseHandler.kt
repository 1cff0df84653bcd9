/*
 * On completion, records any failure as an ErrorState, then closes the connection only if it was
 * initialized.
 */
package datastore

class StoreCloseHandler(
    val store: MessageBus<Any?>
): Function1<Throwable?, Unit?> {

    override operator fun invoke(e: Throwable?) {
        val msg: Throwable? = e

        if (msg != null) {
            store.state.update(ErrorState(msg))
        }

        if (!store.connection.isInitialized()) return

        store.connection.value.close()
    }
}
