/*
 * For each subscriber, wraps the table names and the emitter in an h_2 observer and passes it to a
 * on the object returned by database.k(). It then links a TriggerRunnable to the emitter and emits
 * one Signal, so the subscriber receives an initial value.
 */
package app.db;

/**
 * Registers an observer for the tables, detaches it on disposal and emits a signal on subscribe.
 */
public final class ObservableSubscriber implements rxcore.ObservableOnSubscribe {

    public final RoomDatabase database;

    public final String[] tableNames;

    public ObservableSubscriber(RoomDatabase roomDatabase, String[] tableNames) {
        this.database = roomDatabase;
        this.tableNames = tableNames;
    }

    @Override
    public final void subscribe(rxobservable.ObservableCreate.CreateEmitter emitter) {
        androidx.room.h_2 observer = new androidx.room.h_2(tableNames, emitter);
        RoomDatabase roomDatabase = database;
        androidx.room.c_2 tracker = roomDatabase.k();
        // d_2 is created and run only when a returns true. Otherwise the method goes straight on
        // to linking the disposal action.
        if (tracker.a(observer)) {
            blocking.BlockingRunner.run(new androidx.room.d_2(tracker, null));
        }
        // TriggerRunnable gets this same observer instance, so its later call to b acts on exactly
        // the object that was passed to a.
        TriggerRunnable triggerRunnable = new TriggerRunnable(roomDatabase, observer);
        rxhelpers.DisposableHelper.j(emitter, new rxdisposables.ActionDisposable(triggerRunnable));
        emitter.d(Signal.INSTANCE);
    }
}
