/*
 * Terminal Flowable subscriber that sends items and errors to two Consumers and serves as its own
 * Subscription and Disposable. Its AtomicReference holds the upstream. onSubscribe sets it once
 * and passes this to RequestMax, which requests an unbounded amount. cancel and dispose swap in
 * the CANCELLED marker, which isDisposed checks. onNext forwards values until disposed, and a
 * throwing consumer cancels upstream and is rerouted to onError. Terminal signals mark the
 * reference CANCELLED before running their handler, so only the first is handled, and later errors
 * go to RxJavaPlugins.
 */
package app.rx;

import io.reactivex.internal.functions.Functions;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import app.storage.WorkUtils;

public final class LambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {

    public final Consumer<? super T> nextConsumer;

    public final Consumer<? super Throwable> errorConsumer;

    public final Functions.EmptyAction completeAction;

    public final RequestMax subscribeConsumer;

    public LambdaSubscriber(Consumer nextValue, Consumer errorAction) {
        super();

        // The constructor fixes completion to the empty action and subscription handling to
        // RequestMax, so callers supply only the item and error consumers.
        Functions.EmptyAction completeAction = Functions.EMPTY_ACTION;

        RequestMax subscribeConsumer = RequestMax.INSTANCE;

        this.nextConsumer = nextValue;

        this.errorConsumer = errorAction;

        this.completeAction = completeAction;

        this.subscribeConsumer = subscribeConsumer;

    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marking CANCELLED before the callback means any terminal call arriving afterwards,
            // including a re-entrant one, sees the marker and is ignored.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                // The completion action is a no-op.
                this.completeAction.getClass();
            } catch (Throwable ex) {
                WorkUtils.rethrowFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription d) {
        // setOnce refuses a second subscription, so RequestMax runs only for the first.
        if (SubscriptionHelper.setOnce(this, d)) {
            try {
                this.subscribeConsumer.accept(this);
            } catch (Throwable ex) {

                WorkUtils.rethrowFatal(ex);

                // If requesting throws, the freshly stored subscription is cancelled and the
                // failure becomes this subscriber's error.
                d.cancel();

                onError(ex);
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onNext(T value) {
        if (!isDisposed()) {
            try {
                this.nextConsumer.accept(value);
            } catch (Throwable ex) {
                // Upstream is cancelled before onError so no further items arrive; onError then
                // marks the reference CANCELLED.
                WorkUtils.rethrowFatal(ex);
                ((Subscription) get()).cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void request(long n) {
        ((Subscription) get()).request(n);
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                errorConsumer.accept(t);
            } catch (Throwable ex) {
                WorkUtils.rethrowFatal(ex);
                // Both the original error and the handler's own failure are kept together in one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }
}
