/*
 * Bridge service receiving values through a suspending emit that completes with Unit.
 */
package zipline.bridge;

import base.Unit;

public interface FlowCollector<T> extends service.BridgeService {
	Object emit(T value, continuations.RequestData<? super Unit> continuation);
}
