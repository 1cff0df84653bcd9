/*
 * One shared CancellationException with message "canceled", reused instead of creating new ones.
 */
package zipline.bridge;

import java.util.concurrent.CancellationException;

public final class CancelSignal {
   public static final CancellationException canceledException = new CancellationException("canceled");
}
