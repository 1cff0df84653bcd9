/*
 * An Rx Action that, when run, passes the stored h_2 observer to b on the object from
 * database.k(). ObservableSubscriber installs it for disposal.
 */
package app.db;

/**
 * Action that detaches {@link #observer} from the database.
 */
public final class TriggerRunnable implements rxfunctions.Action {

    public final RoomDatabase database;

    public final androidx.room.h_2 observer;

    public TriggerRunnable(RoomDatabase roomDatabase, androidx.room.h_2 observer) {
        this.database = roomDatabase;
        this.observer = observer;
    }

    @Override
    public final void run() {
        database.k().b(observer);
    }
}
