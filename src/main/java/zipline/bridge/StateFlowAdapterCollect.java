/*
 * Continuation frame for a state flow adapter's suspending collect: resuming saves the value in
 * result, sets the top bit of label, and re-enters adapter.collect with a null collector and this
 * frame, returning its outcome.
 */
package zipline.bridge;

@coroutine.DebugInfo(
	c = "app.cash.zipline.internal.bridge.StateFlowZiplineService$Companion$Adapter$GeneratedOutboundService",
	f = "flows.kt",
	l = {34},
	m = "collect"
)
public final class StateFlowAdapterCollect extends coroutine.SuspendFrame {
	public int label;
	public Object result;
	public final StateFlowService.StateFlowServiceAdapter<Object> adapter;

	public StateFlowAdapterCollect(StateFlowService.StateFlowServiceAdapter adapter, coroutine.SuspendFrame continuation) {
		super(continuation);
		this.adapter = adapter;
	}

	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.adapter.collect(null, this);
	}
}
