/*
 * Bridge service that receives values one at a time, or an error.
 */
package zipline.bridge;

public interface CallbackSink<T> extends service.BridgeService {
	void emitValue(T value);

	void onError(Throwable error);
}
