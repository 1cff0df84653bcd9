/*
 * Adapts EventProcessor.queryWithLimit to a Kotlin Function1, so code that supplies a database
 * connection can run the limited query with the stored processor and maxSize.
 */
package analytics.storage;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class SessionQueryCallback implements Function1 {
    public final EventProcessor processor;
    public final int maxSize;

    public SessionQueryCallback(int maxSize, EventProcessor processor) {
        super();
        this.processor = processor;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invoke(Object connection) {
        // An argument that is not a SQLiteConnection fails the cast with ClassCastException before
        // any query runs.
        return EventProcessor.queryWithLimit(this.processor, this.maxSize, ((SQLiteConnection)connection));
    }
}
