/*
 * Contract for acquiring with a Resumable continuation and releasing by owner.
 */
package app.semaphore;

import continuation.Resumable;

public interface ChannelWaiter {
    Object acquire(Resumable continuation);

    void release(Object owner);
}
