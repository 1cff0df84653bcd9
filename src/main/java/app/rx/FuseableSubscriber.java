/*
 * Base for intermediate subscribers with a ConditionalSubscriber downstream, handing itself down
 * as the subscription. onSubscribe accepts one upstream, keeps it as a queue when it is a
 * QueueSubscription, then notifies downstream. request and cancel go upstream, clear and isEmpty
 * go to the queue, and done lets only the first terminal signal through. Errors raised inside
 * operator code go through fail.
 */
package app.rx;

import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import app.storage.WorkUtils;

public abstract class FuseableSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {
   public final ConditionalSubscriber<? super R> downstream;
   public Subscription upstream;
   public QueueSubscription<T> queue;
   public boolean done;

    public FuseableSubscriber(ConditionalSubscriber<? super R> actual) {
        this.downstream = actual;
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    /**
     * WorkUtils.rethrowFatal runs first. Upstream is then cancelled before onError, so the source
     * stops producing while the error goes downstream; done then blocks any repeat.
     */
    public final void fail(Throwable t) {
        WorkUtils.rethrowFatal(t);
        this.upstream.cancel();
        this.onError(t);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // A second subscription is refused and cancelled by validate, leaving the first upstream
        // in place.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription) s;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void clear() {
        // Requires the upstream to have been a QueueSubscription, since queue is only assigned in
        // that case.
        this.queue.clear();
    }

    /**
     * Returning 0 declines every requested fusion mode, so offer below is not part of normal flow.
     */
    public final int requestFusion(int mode) {
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            RxJavaPlugins.onError(t);
        } else {
            this.done = true;
            this.downstream.onError(t);
        }
    }
}
