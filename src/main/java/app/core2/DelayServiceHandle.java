/*
 * Delay service whose close passes two fixed status strings to l2_2.s and does nothing else; the
 * class holds no state.
 */
package app.core2;

import com.google.android.gms.internal.measurement.l2_2;

public final class DelayServiceHandle implements DelayService {
   @Override
   public void close() {
      l2_2.s("Delay service close called");
      l2_2.s("Delay service stopped");
   }
}
