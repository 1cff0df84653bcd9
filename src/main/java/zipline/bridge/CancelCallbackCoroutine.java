/*
 * Coroutine block that cancels the held Cancelable when it runs, unless callback.completed is
 * already true. create builds a fresh instance over the same callback and cancelable, bound to a
 * new continuation. invoke runs create and then invokeSuspend with Unit, so the body finishes in
 * one pass and returns Unit without suspending.
 */
package zipline.bridge;

import base.Results;
import base.Unit;
import intrinsics.SuspendState;

@coroutine.DebugInfo(
	c = "app.cash.zipline.internal.bridge.OutboundCallHandler$callSuspendingInternal$3$1$1",
	f = "OutboundCallHandler.kt",
	l = {},
	m = "invokeSuspend"
)
public final class CancelCallbackCoroutine extends coroutine.SuspendBlock implements functions.ComposeFunction2 {
	public final CallHandler.CallState<Object> callback;
	public final Cancelable cancelable;

	public CancelCallbackCoroutine(CallHandler.CallState<Object> callback, Cancelable cancelable, continuations.RequestData<? super CancelCallbackCoroutine> continuation) {
		super(2, (continuations.RequestData) continuation);
		this.callback = callback;
		this.cancelable = cancelable;
	}

	public final continuations.RequestData<Unit> create(Object scope, continuations.RequestData<?> continuation) {
		return (continuations.RequestData<Unit>) (continuations.RequestData) new CancelCallbackCoroutine(this.callback, this.cancelable, (continuations.RequestData<? super CancelCallbackCoroutine>) continuation);
	}

	public final Object invoke(Object scope, Object completion) {
		return ((CancelCallbackCoroutine) (Object) create(scope, (continuations.RequestData<?>) completion)).invokeSuspend(Unit.INSTANCE);
	}

	public final Object invokeSuspend(Object args) {
		SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
		// A failure result passed in is rethrown here, before any cancel happens.
		Results.throwOnFailure(args);
		if (!this.callback.completed) {
			this.cancelable.cancel();
		}

		return Unit.INSTANCE;
	}
}
