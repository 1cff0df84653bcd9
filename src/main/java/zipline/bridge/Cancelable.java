/*
 * Bridge service that can be cancelled through a single method.
 */
package zipline.bridge;

public interface Cancelable extends service.BridgeService {
	void cancel();
}
