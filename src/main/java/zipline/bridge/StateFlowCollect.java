/*
 * Continuation frame for StateFlowSerializer.collect: resuming saves the value, sets label's top
 * bit, and calls collect with a null collector and this frame, then returns COROUTINE_SUSPENDED.
 */
package zipline.bridge;

import intrinsics.SuspendState;

@coroutine.DebugInfo(
	c = "app.cash.zipline.internal.bridge.StateFlowSerializer$toZiplineService$1",
	f = "flows.kt",
	l = {115},
	m = "collect"
)
public final class StateFlowCollect extends coroutine.SuspendFrame {
	public int label;
	public Object value;
	public FlowCollector flow;
	public final StateFlowSerializer serializer;

	public StateFlowCollect(StateFlowSerializer inst, coroutine.SuspendFrame continuation) {
		super(continuation);
		this.serializer = inst;
	}

	public final Object invokeSuspend(Object $result) {
		this.value = $result;
		this.label |= Integer.MIN_VALUE;
		this.serializer.collect((FlowCollector)null, this);
		return SuspendState.COROUTINE_SUSPENDED;
	}
}
