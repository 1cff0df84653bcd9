/*
 * Room contract for saved searches in search_table. Writes return deferred Completables, a Single
 * reads all rows once, and two Flowables keep emitting as the table changes.
 */
package app.database.writers;

import app.listing.store.SearchEntity;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import io.reactivex.Single;

public interface SearchDao {
    CompletableFromCallable deleteById(String id);

    Flowable observeAll();
    Flowable observeLatest();

    Single findAll();

    CompletableFromCallable insertAll(ArrayList searches);
    CompletableFromCallable insert(SearchEntity entity);
    CompletableFromCallable update(SearchEntity entity);
}
