/*
 * Event storage contract with listing, insertion and deletion by id. deleteAll hands the ids and a
 * DeleteEventsAction to ChunkedRunner.runInChunks. It passes COROUTINE_SUSPENDED straight back so
 * that the caller suspends, and otherwise returns Unit.
 */
package dalledex;

import base.Unit;

import batching.ChunkedRunner;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import java.util.List;

public interface MeteredEventsStore {
    List<DalleDex> getEvents();

    void insert(DalleDex dalleDex);

    default Object deleteAll(List<String> list, Continuation<? super Unit> continuation) {
        Object result = ChunkedRunner.INSTANCE.runInChunks(list, new DeleteEventsAction(this, list, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    void deleteEvents(List<String> list);
}
