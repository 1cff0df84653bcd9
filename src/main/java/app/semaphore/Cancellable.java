/*
 * Single-method contract for anything that can be cancelled.
 */
package app.semaphore;

public interface Cancellable {
    void cancel();
}
