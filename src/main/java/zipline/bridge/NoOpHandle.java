/*
 * Bridge service whose close has no effect.
 */
package zipline.bridge;

public final class NoOpHandle implements service.BridgeService {
   @Override
   public final void close() {
   }
}
