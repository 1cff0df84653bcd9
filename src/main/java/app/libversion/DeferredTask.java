/*
 * Implements three callback interfaces in one class. The first and second fields hold different
 * objects depending on which interface method will be called, and kind matters only to create.
 * call pushes a readiness flag to an observer, create builds a component instance either from a
 * Context-based version provider or by running another factory inside a trace section, and
 * onReceive passes an event to two receivers in turn.
 */
package app.libversion;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.events.Event;
import app.events.Handler2;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import consent.ReadyObservable;

import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import io.reactivex.Observer;

public final class DeferredTask implements ComponentFactory, Handler2.Receiver, DidomiCallable {
  public final int kind;
  public final Object first;
  public final Object second;

  public DeferredTask(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second= second;
  }


  @Override
  public void call() {

    final ReadyObservable observable = (ReadyObservable) this.first;
    final Observer observer = (Observer) this.second;

    // Readiness is pushed only while the flag is false; once the flag is set, call emits nothing.
    if (!observable.flag.value) {
      boolean ready = observable.didomi.isReady();
      observer.onNext(ready);
    }
  }

  @Override
  public Object create(ComponentContainer container) {

    final Object result;

    switch (kind) {
      default:

        final String name = (String) this.first;
        final Component<?> component = (Component<?>) this.second;

        // The finally block ends the trace section even when the wrapped factory throws, so begin
        // and end calls stay paired.
        try {
          Trace.beginSection(name);
          result = component.factory.create(container);
        } finally {
          Trace.endSection();
        }

        break;
      case 0:

        // Kind 0 needs a Context registered in the container, and a null version from the provider
        // makes the LibraryVersion constructor throw.
        final Context context = container.get(Context.class);
        final VersionComponents.ContextVersionProvider<Context> contextVersionProvider = (VersionComponents.ContextVersionProvider<Context>) this.second;
        final String version = contextVersionProvider.getVersion(context);

        result = new LibraryVersion((String) this.first, version);

        break;

    }

    return result;
  }

  /**
   * The first receiver gets the event before the second; if the first throws, the second is not
   * called.
   */
  @Override
  public void onReceive(Event event) {
    ((Handler2.Receiver) this.first).onReceive(event);
    ((Handler2.Receiver) this.second).onReceive(event);
  }
}
