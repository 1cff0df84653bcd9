/*
 * Builds an Observable of LaunchType from the listener list and a callback chain bound to this
 * provider, with LaunchType.IGNORED as its default value. The storage field is also reached from
 * outside: a ClickHandler of kind 0 runs storage.execute().
 */
package app.consent2;

import activity.ActivityTracker;

import app.actions.ResourceStrings;
import app.callbacks4.CallbackDispatcher;

import io.reactivex.disposables.CompositeDisposable;

import helpers.Scheduling;

import mappers.ConsentFunction;

import operators.CombineSource;
import io.reactivex.Observable;
import operators.RefSource;

import storage.ConsentStorage;

import subjects.ListenerList;

/**
 * Exposes a stream of {@link LaunchType} values built from its listener list, falling back to
 * {@link LaunchType#IGNORED}.
 */
public final class ConsentStatusProvider {

  public final ActivityTracker preferences;
  public final ConsentStorage storage;
  public final ResourceStrings config;
  public final	CompositeDisposable disposables;
  public final ListenerList<LaunchType> listeners;
  /**
   * Created per instance, while the other fields come from the constructor.
   */
  public final LaunchTracker launchTracker = new LaunchTracker();

  public ConsentStatusProvider(ActivityTracker preferences, ConsentStorage storage, ResourceStrings config) {
    this.preferences = preferences;
    this.storage = storage;
    this.config = config;
    this.disposables = new CompositeDisposable();
    this.listeners = new ListenerList<>();
  }

  public final Observable observeStatus() {

    final ListenerList<LaunchType> listeners = this.listeners;

    // Each call to observeStatus builds a new chain, so separate subscribers get separate
    // pipelines over the same listener list.
    final RefSource listenerList = new RefSource(listeners);
    // The function is built with kind 3 and this provider, then wrapped in a dispatcher of kind 2
    // to form the callback half of the combined source.
    final ConsentFunction function = new ConsentFunction(3, this);
    final CallbackDispatcher callback = new CallbackDispatcher(2, function);
    final Scheduling.Mode mode = Scheduling.DEFAULT;
    final CombineSource combined = new CombineSource(listenerList, callback, mode);

    return combined.withDefault(LaunchType.IGNORED);
  }
}
