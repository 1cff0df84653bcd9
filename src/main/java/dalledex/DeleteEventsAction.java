/*
 * Suspend lambda that deletes a fixed list of event ids from a MeteredEventsStore. create and
 * invoke each build a fresh copy bound to the given continuation, and invoke runs that copy
 * straight away. invokeSuspend does its work without suspending and finishes with Unit.
 */
package dalledex;

import base.ResultKt;
import base.Unit;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import java.util.List;

@DebugMetadata(c = "com.urbanairship.dalledex.EventsDao$deleteAll$2", f = "EventsDao.kt", l = {}, m = "invokeSuspend", v = 1)
public final class DeleteEventsAction extends SuspendLambda implements Function2 {
    public final List<String> $ids;
    public final MeteredEventsStore this$0;

    public DeleteEventsAction(MeteredEventsStore meteredEventsStore, List<String> list, Continuation<? super DeleteEventsAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = meteredEventsStore;
        this.$ids = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteEventsAction(this.this$0, this.$ids, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The copy is built from this instance's store and ids, and its invokeSuspend is started
        // with Unit as the resume value.
        return ((DeleteEventsAction) (Object) create((List) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any deletion runs.
        ResultKt.throwOnFailure(obj);
        this.this$0.deleteEvents(this.$ids);
        return Unit.INSTANCE;
    }
}
