/*
 * Room contract for project_table. Writes return deferred Completables, reads return a Single or a
 * Flowable, and renameProject runs at once on the calling thread. applyUpdates is the one concrete
 * method, and it feeds each id pair to renameProject.
 */
package app.database.writers;

import app.listing.store.ProjectEntity;
import app.listing.store.ProjectIdsEntity;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Single;

public abstract class ProjectDao {
    public abstract CompletableFromCallable updateFlag(String id);

    public abstract CompletableFromCallable updateTimestamp(long timestamp, String value, String id);

    public abstract CompletableFromCallable deleteAll(List ids);
    public abstract CompletableFromCallable insert(ProjectEntity projectEntity);
    public abstract CompletableFromCallable insertAll(ArrayList entries);

    public abstract Single findById(String id);
    public abstract Flowable observeAll();
    public abstract Single findAll();
    public abstract Flowable observeLatest();

    public abstract void renameProject(String localProjectId, String remoteProjectId);

    public abstract CompletableFromCallable deleteById(String id);

    public abstract CompletableFromCallable updateField(String value, String key);

    /**
     * Renames in list order and opens no transaction of its own. An empty list does nothing. A
     * failure stops the loop with the earlier renames already applied, unless a subclass wraps the
     * call as ProjectDaoImpl does.
     */
    public void applyUpdates(ArrayList updates) {
        Iterator iterator = updates.iterator();
        while (iterator.hasNext()) {
            ProjectIdsEntity projectIdsEntity = (ProjectIdsEntity) iterator.next();
            renameProject(projectIdsEntity.getLocalProjectId(), projectIdsEntity.getRemoteProjectId());
        }
    }
}
