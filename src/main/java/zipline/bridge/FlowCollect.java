/*
 * Continuation frame for MessageBus.collect: resuming stores the value, sets label's top bit, and
 * calls collect again with a null collector and this frame, returning what collect returns.
 */
package zipline.bridge;

@coroutine.DebugInfo(
	c = "app.cash.zipline.internal.bridge.FlowSerializer$toZiplineService$1",
	f = "flows.kt",
	l = {64},
	m = "collect"
)
public final class FlowCollect extends coroutine.SuspendFrame {
	public int label;
	public Object value;
	public FlowCollector flow;
	public final MessageBus serializer;

	public FlowCollect(MessageBus inst, coroutine.SuspendFrame continuation) {
		super(continuation);
		this.serializer = inst;
	}

	public final Object invokeSuspend(Object $result) {
		this.value = $result;
		this.label |= Integer.MIN_VALUE;
		return this.serializer.collect((FlowCollector)null, this);
	}
}
