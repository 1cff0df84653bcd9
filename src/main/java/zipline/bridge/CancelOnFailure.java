/*
 * Function of one argument that passes the handler endpoint's scope and a new
 * CancelCallbackCoroutine over its call state and cancelable to l2_2.o, then returns Unit; that
 * coroutine cancels only if the call state is not completed.
 */
package zipline.bridge;

import base.Unit;
import com.google.android.gms.internal.measurement.l2_2;

public final class CancelOnFailure implements functions.Function1 {
	public final CallHandler handler;
	public final CallHandler.CallState<Object> callState;
	public final Cancelable cancelable;

	public CancelOnFailure(CallHandler handler, CallHandler.CallState<Object> callState, Cancelable cancelable) {
		this.handler = handler;
		this.callState = callState;
		this.cancelable = cancelable;
	}

	@Override
	public final Object invoke(Object cause) {
		Throwable throwable = (Throwable)cause;
		l2_2.o(this.handler.endpoint.scope, null, null, new CancelCallbackCoroutine(this.callState, this.cancelable, null), 3);
		return Unit.INSTANCE;
	}
}
