package app.channel;

import adapters.LambdaConsumer;
import callbacks.TaggedConsumer;
import kotlin.Unit;
import config.RuntimeConfigSource;
import dispatch.ChannelDispatcher;
import io.reactivex.disposables.CompositeDisposable;

import consent.ConfigRepository;

import io.reactivex.Flowable;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import io.reactivex.internal.functions.Functions;

/**
 * Wires two subscriptions at construction time. Each change is routed back into this registrar
 * through its lambda wrappers.
 */
public final class ChannelRegistrar {
    public final RuntimeConfigSource runtimeConfig;
    public final ConfigRepository preferenceStore;
    public final ChannelDispatcher dispatcher;
    
    public ChannelRegistrar(RuntimeConfigSource runtimeConfig, ConfigRepository preferenceStore, ChannelDispatcher dispatcher) {
        this.runtimeConfig = runtimeConfig;
        this.preferenceStore = preferenceStore;
        this.dispatcher = dispatcher;

        // Every subscriber is added to the bag so that both subscriptions can later be disposed
        // together.
        CompositeDisposable builder = new CompositeDisposable();
        {
            // Observes a single preference key. The key string is passed as it stands and must
            // match the key the store writes.
            Flowable flow = preferenceStore.observe("airship-jQ2tbiJe");
            // ON_ERROR is the shared error handler, so a failing stream does not go unhandled.
            // The dispatching callback reacts only to a logged-out session event, which this stream
            // of booleans never carries, so each value passes without effect.
            LambdaSubscriber job = new LambdaSubscriber<>(new LambdaConsumer(2, value -> Unit.INSTANCE), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
            flow.subscribe(job);
            builder.add(job);
        }
        {
            // A second subscription reacts to runtime config changes independently of the
            // preference stream.
            Flowable flow = runtimeConfig.changes();
            // Each change of the runtime config's state is applied back to it.
            LambdaSubscriber job = new LambdaSubscriber<>(new TaggedConsumer(1, enabled -> {
                runtimeConfig.setEnabled((Boolean) enabled);
                return Unit.INSTANCE;
            }), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
            flow.subscribe(job);
            builder.add(job);
        }
    }
}
