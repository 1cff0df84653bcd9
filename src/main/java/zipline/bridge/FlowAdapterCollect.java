/*
 * Continuation frame for a flow service adapter's suspending collect: resuming stores the value in
 * result, sets the top bit of label, and re-enters adapter.collect with a null collector and this
 * frame.
 */
package zipline.bridge;

@coroutine.DebugInfo(
	c = "app.cash.zipline.internal.bridge.FlowZiplineService$Companion$Adapter$GeneratedOutboundService",
	f = "flows.kt",
	l = {29},
	m = "collect"
)
public final class FlowAdapterCollect extends coroutine.SuspendFrame {
	public int label;
	public Object result;
	public final BannerBinding.FlowServiceAdapter<Object> adapter;

	public FlowAdapterCollect(BannerBinding.FlowServiceAdapter adapter, coroutine.SuspendFrame continuation) {
		super(continuation);
		this.adapter = adapter;
	}

	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.adapter.collect(null, this);
	}
}
