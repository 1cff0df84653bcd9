/*
 * Process-wide registry: activeCancels is a synchronized, insertion-ordered set of registrations,
 * and cancelQueue is a reference queue of bridge services; iterating the set still requires
 * synchronizing on it.
 */
package zipline.bridge;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CancelRegistry {
   public static final Set<CallbackRegistration> activeCancels;
   public static final ReferenceQueue<service.BridgeService> cancelQueue;

   static {
      Set<CallbackRegistration> cancels = Collections.synchronizedSet(new LinkedHashSet<>());
      activeCancels = cancels;
      cancelQueue = new ReferenceQueue<>();
   }
}
