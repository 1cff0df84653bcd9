package app.database.writers;

import app.listing.store.ProjectEntity;
import app.listing.store.ProjectIdsEntity;
import completable.CallableCompletable;
import flowable.Flowable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import single.Single;

/**
 * Room-style DAO for project_table. Only applyUpdates has a body here.
 */
public abstract class ProjectDao {
    public abstract CallableCompletable updateFlag(String id);

    public abstract CallableCompletable updateTimestamp(long timestamp, String value, String id);

    public abstract CallableCompletable insertAll(List entries);
    public abstract CallableCompletable insert(ProjectEntity projectEntity);
    public abstract CallableCompletable deleteAll(ArrayList entries);

    public abstract Single findById(String id);
    public abstract Flowable observeAll();
    public abstract Single findAll();
    public abstract Flowable observeLatest();

    public abstract void renameProject(String localProjectId, String remoteProjectId);

    public abstract CallableCompletable deleteById(String id);

    public abstract CallableCompletable updateField(String value, String key);

    /**
     * Each entry must be a ProjectIdsEntity; the cast throws on any other element. An empty list
     * does nothing.
     */
    public void applyUpdates(ArrayList updates) {
        Iterator iterator = updates.iterator();
        while (iterator.hasNext()) {
            ProjectIdsEntity projectIdsEntity = (ProjectIdsEntity) iterator.next();
            renameProject(projectIdsEntity.localProjectId, projectIdsEntity.remoteProjectId);
        }
    }
}
