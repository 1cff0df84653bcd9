/*
 * Base for intermediate Flowable subscribers placed between an upstream Subscription and a
 * downstream FlowableSubscriber, handing itself downstream as the subscription. onSubscribe stores
 * the upstream, keeps it as a queue when it is a QueueSubscription, then notifies downstream.
 * cancel and request forward upstream, while clear and isEmpty use that queue. The done flag makes
 * the first terminal signal final.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.fuseable.QueueSubscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

public abstract class FuseableObserver<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    public final FlowableSubscriber downstream;
    public Subscription upstream;
   public QueueSubscription<T> qs;
   public boolean done;
    public FuseableObserver(FlowableSubscriber actual) {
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

    @Override
    public final void onSubscribe(Subscription s) {
        // validate refuses a second subscription and cancels it, so upstream keeps the first one
        // and downstream is notified once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.qs = (QueueSubscription) s;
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
        // Requires the upstream to have been a QueueSubscription, since qs is only assigned in
        // that case.
        this.qs.clear();
    }

    /**
     * Returning 0 declines every fusion mode requested, which is why offer is never expected to be
     * reached.
     */
    public final int requestFusion(int mode) {
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return this.qs.isEmpty();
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
        // After completion or an earlier error, a further error goes to RxJavaPlugins instead of
        // downstream, which never gets two terminal signals.
        if (this.done) {
            RxJavaPlugins.onError(t);
        } else {
            this.done = true;
            this.downstream.onError(t);
        }
    }
}
