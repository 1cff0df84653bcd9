/*
 * An Rx Action that, when run, passes the stored g_2 observer to b on the object returned by the
 * ApplicationDatabase_Impl's k method.
 */
package app.db;

import com.valrolio.android.database.ApplicationDatabase_Impl;

/**
 * Action that detaches {@link #observer} from the database.
 */
public final class TrackerRunnable implements rxfunctions.Action {

    public final ApplicationDatabase_Impl database;

    public final androidx.room.g_2 observer;

    public TrackerRunnable(ApplicationDatabase_Impl applicationDatabase, androidx.room.g_2 observer) {
        this.database = applicationDatabase;
        this.observer = observer;
    }

    @Override
    public final void run() {
        // k() is called at run time rather than cached when this object is built.
        database.k().b(observer);
    }
}
