/*
 * Stand-in for Room's RxJava 3 helper RxRoom (not the library), written from the app's calls: an
 * Observable that runs the query when subscribed and again each time one of the tables changes.
 */
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxRoom {
    private static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /**
     * The query runs on the database's transaction executor when inTransaction, otherwise on its
     * query executor; a null result emits nothing.
     */
    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
                                                     String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe<T> query = Maybe.fromCallable(callable);
        return tableChanges(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(change -> query);
    }

    /** Emits once at subscription and once for each change of one of the tables. */
    private static Observable<Object> tableChanges(RoomDatabase database, String[] tableNames) {
        return Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            InvalidationTracker tracker = database.getInvalidationTracker();
            tracker.addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(() -> tracker.removeObserver(observer)));
            emitter.onNext(NOTHING);
        });
    }
}
