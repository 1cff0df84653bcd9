/*
 * Bridge service offering a suspending collect into a FlowCollector.
 */
package zipline.bridge;

public interface ZiplineFlow<T> extends service.BridgeService {
	Object collect(FlowCollector collector, coroutine.SuspendFrame continuation);
}
