/*
 * Contract for a delay service whose only operation is close, inherited from Closeable.
 */
package app.core2;

import java.io.Closeable;

public interface DelayService extends Closeable {
}
