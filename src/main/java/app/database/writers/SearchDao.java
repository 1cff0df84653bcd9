package app.database.writers;

import app.listing.store.SearchEntity;
import completable.CallableCompletable;
import flowable.Flowable;
import java.util.ArrayList;
import single.Single;

/**
 * Writes return lazy completables; reads return a Single or a Flowable.
 */
public interface SearchDao {
    CallableCompletable deleteById(String id);

    Flowable observeAll();
    Flowable observeLatest();

    Single findAll();

    CallableCompletable insertAll(ArrayList searches);
    CallableCompletable insert(SearchEntity entity);
    CallableCompletable update(SearchEntity entity);
}
