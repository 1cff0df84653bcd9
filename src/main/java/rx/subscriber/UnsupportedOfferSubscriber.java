/*
 * Base for queue subscriptions that extend AtomicInteger for their own state and reject offer by
 * throwing UnsupportedOperationException on every call.
 */
package rx.subscriber;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueSubscription;

public abstract class UnsupportedOfferSubscriber<T> extends AtomicInteger implements QueueSubscription<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
