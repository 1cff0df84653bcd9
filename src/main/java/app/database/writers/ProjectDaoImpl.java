/*
 * Room-backed ProjectDao over one ApplicationDatabase_Impl. Each write method wraps a callable
 * that, when the Completable is subscribed, borrows one of the shared statements held here, binds
 * it and runs it in a transaction. Reads acquire a pooled RoomSQLiteQuery and hand it to RxRoom: a
 * Single runs the query once per subscription, while a Flowable registered on project_table runs
 * it again after each change to that table. renameProject and applyUpdates skip Rx and run
 * synchronously.
 */
package app.database.writers;

import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import app.listing.store.ProjectEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;
import com.valrolio.android.database.converters.Converters;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectDaoImpl extends ProjectDao {
    /**
     * Every callable built here reaches the database and the statements through these fields.
     */
    public final ApplicationDatabase_Impl database;
    public final ProjectInsertionAdapter insertionAdapter;
    public final DeleteByProjectIdStatement deleteStatement;
    public final ProjectDeletedStatement updateStatement;
    public final ProjectParentIdUpdateStatement flagStatement;
    public final ListingsUpdateStatement timestampStatement;
    public final ProjectParentIdUpdateCopyStatement renameStatement;
    public final Converters converters = new Converters();

    public ProjectDaoImpl(ApplicationDatabase_Impl applicationDatabase) {
        this.database = applicationDatabase;
        this.insertionAdapter = new ProjectInsertionAdapter(this, applicationDatabase);
        new ProjectUpdateAdapter(applicationDatabase);
        this.deleteStatement = new DeleteByProjectIdStatement(applicationDatabase);
        this.updateStatement = new ProjectDeletedStatement(applicationDatabase, 0);
        this.flagStatement = new ProjectParentIdUpdateStatement(applicationDatabase);
        this.timestampStatement = new ListingsUpdateStatement(applicationDatabase);
        this.renameStatement = new ProjectParentIdUpdateCopyStatement(applicationDatabase);
    }

    @Override
    public final CompletableFromCallable deleteById(String id) {
        return new CompletableFromCallable(new ProjectDeleteCallable(this, id));
    }

    @Override
    public final CompletableFromCallable deleteAll(List ids) {
        return new CompletableFromCallable(new DeleteIdsTask(this, ids, 0));
    }

    @Override
    public final CompletableFromCallable insert(ProjectEntity projectEntity) {
        return new CompletableFromCallable(new ListingHiddenTask(0, this, projectEntity));
    }

    @Override
    public final CompletableFromCallable insertAll(ArrayList entries) {
        return new CompletableFromCallable(new ProjectBatchInsertTask(this, entries));
    }

    @Override
    public final Single findById(String id) {
        // Each call acquires its own query object, so concurrent lookups never share bound
        // arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM project_table WHERE id = ?", 1);
        acquire.bindString(1, id);
        return RxRoom.createSingle(new ProjectByIdCallable(this, acquire));
    }

    @Override
    public final Flowable observeAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM project_table ORDER BY date_added DESC", 0);
        // Registering project_table makes the Flowable emit again after any write to that table,
        // including writes made by this DAO.
        return RxRoom.createFlowable(this.database, false, new String[]{"project_table"}, new ProjectTask(0, this, acquire));
    }

    @Override
    public final Single findAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM project_table ORDER BY date_added DESC", 0);
        return RxRoom.createSingle(new ProjectSummaryTask(this, acquire, 0));
    }

    @Override
    public final Flowable observeLatest() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM project_table ORDER BY date_added DESC limit ?", 1);
        // The limit is bound as 1, so each emission holds at most the newest project by
        // date_added.
        acquire.bindLong(1, 1);
        return RxRoom.createFlowable(this.database, false, new String[]{"project_table"}, new ProjectSummaryFirstTask(this, acquire, 0));
    }

    @Override
    public final CompletableFromCallable updateFlag(String id) {
        return new CompletableFromCallable(new ProjectFlagCallable(this, id));
    }

    @Override
    public final CompletableFromCallable updateTimestamp(long timestamp, String value, String id) {
        return new CompletableFromCallable(new ProjectTimestampUpdateCallable(this, id, timestamp, value));
    }

    @Override
    public final CompletableFromCallable updateField(String value, String key) {
        return new CompletableFromCallable(new ProjectFieldUpdateCallable(this, key, value));
    }

    @Override
    public final void renameProject(String localProjectId, String remoteProjectId) {
        // Fails fast when called on the main thread, because the update below runs synchronously.
        this.database.assertNotMainThread();
        ProjectParentIdUpdateCopyStatement projectParentIdUpdateCopyStatement = this.renameStatement;
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back even if beginTransaction or the update throws.
        SupportSQLiteStatement acquire = projectParentIdUpdateCopyStatement.acquire();
        // Placeholder 1 takes the remote id and placeholder 2 the local id, the reverse of the
        // parameter order.
        acquire.bindString(1, remoteProjectId);
        acquire.bindString(2, localProjectId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            projectParentIdUpdateCopyStatement.release(acquire);
        }
    }

    @Override
    public final void applyUpdates(ArrayList updates) {
        // One outer transaction covers all renames, and each renameProject transaction nests
        // inside it. A failure on any pair rolls back every pair in the batch, and an empty list
        // commits nothing.
        this.database.beginTransaction();
        try {
            super.applyUpdates(updates);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
