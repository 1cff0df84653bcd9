/*
 * Drives the splash screen. The constructor requests the messaging token and hands it to the
 * device API callback. observeStartup waits for both the consent status stream and the config
 * readiness stream and delivers on the main thread, and navigateNext picks the next screen. The
 * screen holder arrives through activityRef, a weak reference that starts empty, so navigation
 * does nothing until the activity stores itself there. Subscriptions live in a CompositeDisposable
 * that is disposed with the view model.
 */
package app.splash2;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import app.callbacks.ViewModelCallback;
import app.consent2.ConsentStatusProvider;
import app.consent2.LaunchType;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import logging.Logger;
import app.dispatch.DeviceCallback;
import app.listing5.LocationPlace;
import app.remote.api.ActiveProviders;
import app.remote.api.DeviceApi;
import app.remote.api.ListingStatusStore;
import app.remote.api.RemoteConfigInitializer;
import app.splash.SplashScreenHolder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valrolio.android.features.appsunset.view.AppSunsetActivity;
import com.valrolio.android.features.main.view.MainActivity;
import com.valrolio.android.features.splash.views.SplashScreenActivity;
import com.valrolio.android.views.onboarding.OnBoardingActivity;

import consent.ConfigRepository;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import settings.SettingsStore;

import com.google.android.gms.tasks.Task;


/**
 * View model of the splash screen: combines the startup streams, then routes to the app sunset,
 * main or onboarding screen.
 */
public final class SplashViewModel extends ViewModel {
  /**
   * When true, navigateNext copies the notification's search id from the splash activity's intent
   * into the main screen intent.
   */
  public boolean searchFromNotification;
  public final ListingStatusStore repository;
  public final SettingsStore settings;
  public final ActiveProviders sessionStore;
  public final ConfigRepository featureFlags;
  public final ConsentStatusProvider consentProvider;
  public final RemoteConfigInitializer userState;
  public final CompositeDisposable subscriptions;

  public WeakReference<SplashScreenHolder> activityRef;

  public SplashViewModel(ListingStatusStore repository, DeviceApi deviceApi, SettingsStore settings, ActiveProviders sessionStore, final ConfigRepository featureFlags, final ConsentStatusProvider consentProvider, final RemoteConfigInitializer userState) {
    super();

    this.repository = repository;
    this.settings = settings;
    this.sessionStore = sessionStore;
    this.featureFlags = featureFlags;
    this.consentProvider = consentProvider;
    this.userState = userState;

    FirebaseMessaging firebaseMessaging;

    // getInstance is called while holding the FirebaseMessaging class lock.
    synchronized (FirebaseMessaging.class) {
      firebaseMessaging = FirebaseMessaging.getInstance();
    }

    Task token = firebaseMessaging.getToken();

    final DeviceCallback deviceCallback = new DeviceCallback(9, deviceApi);
    // The token arrives asynchronously, and only a successful result reaches the device callback.
    token.addOnSuccessListener(deviceCallback::invoke);

    this.subscriptions = new CompositeDisposable();
    // Starts empty, so navigateNext does nothing until the activity sets a real reference.
    this.activityRef = new WeakReference<>(null);
  }

  public final void observeStartup() {

    final ConsentStatusProvider source0 = this.consentProvider;
    final ConfigRepository source1 = this.featureFlags;

    final Observable observeStatus = source0.observeStatus();
    final Observable<Boolean> isAppSunsetEnabled = source1.readyObservable();
    final TimeUnit unit = TimeUnit.SECONDS;
    // timeout ends the stream with an error if no item arrives within 10 seconds. That error
    // reaches the error consumer below, which still navigates.
    final Observable<Boolean> observeStatus2 = isAppSunsetEnabled.timeout(10L, unit);
    final Boolean defaultVal = Boolean.FALSE;
    // A stream that completes without emitting still yields false, so the combine step gets a
    // value from this side.
    final Observable defaultIfEmpty = observeStatus2.defaultIfEmpty(defaultVal);

    final GdprInitAction gdprInitAction = new GdprInitAction(this);
    // The consent action's own result is not used: the pair always combines to true.
    final BiFunction<LaunchType, Boolean, Boolean> functionAdapter = (launchType, initialized) -> {
      gdprInitAction.invoke(launchType, initialized);
      return true;
    };
    // Turns the two-argument combiner into the array-taking Function that the combine-latest
    // operator calls.
    final Function combiner = Functions.toFunction(functionAdapter);

    int bufferSize = Observable.bufferSize();
    ObservableSource[] sources = new ObservableSource[2];

    sources[0] = observeStatus;
    sources[1] = defaultIfEmpty;

    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    // Emits only after both sources have produced an item, then again on each new item from either
    // one. With delayErrors false, the first error from either source ends the stream at once.
    final ObservableCombineLatest<?, ?> latest = new ObservableCombineLatest(sources, null, combiner, bufferSize, false);

    final Scheduler mainThread = AndroidSchedulers.mainThread();
    // Results are handled on the main thread, where the callbacks can start activities and touch
    // views.
    final Observable<?> observeOn = latest.observeOn(mainThread);

    final ViewModelCallback viewModelCallback = new ViewModelCallback(4, this);
    final Consumer<Object> callbackAdapter = viewModelCallback::invoke;

    // Start-up errors are logged and the user still goes on, so a failure never blocks the splash.
    final Consumer<Throwable> workerCallbackAdapter = e -> {
      Logger.INSTANCE.error("SplashScreenViewModel", "Error during app start process", e);
      navigateNext();
    };

    // The completion and subscription hooks do nothing; only next items and errors do work.
    final LambdaObserver pairSubscriber = new LambdaObserver(callbackAdapter, workerCallbackAdapter, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    observeOn.subscribe(pairSubscriber);
    // Registered so that onCleared can dispose it and stop delivery to a cleared view model.
    this.subscriptions.add(pairSubscriber);
  }

  public final void navigateNext() {

    final RemoteConfigInitializer manager = this.userState;

    // The remote flag is read first, and when it is true the sunset screen takes priority over
    // every other route.
    boolean enabled = manager.remoteConfig.getBoolean("isAppSunsetEnabled");

    final WeakReference<SplashScreenHolder> weakRef;
    final SplashScreenActivity activity;
    final Intent intent;

    if (enabled) {

      weakRef = this.activityRef;
      final SplashScreenHolder holder = weakRef.get();

      // If the activity has been collected, no navigation happens on this path.
      if (holder != null) {


        activity = holder.activity;
        intent = new Intent(activity, AppSunsetActivity.class);

        intent.setFlags(268468224);
        activity.startActivity(intent);

        activity.overridePendingTransition(2130772012, 2130772013);
        activity.finish();
      }
    } else {

      final ListingStatusStore store = this.repository;
      List<LocationPlace> list = store.getLastSearch().getLocations();

      // A null location list counts as empty, which sends the user to onboarding. For example, a
      // last search with two places goes to the main screen.
      enabled = false;

      if (list != null) {
        enabled = list.isEmpty() ^ true;
      }

      if (enabled) {

        weakRef = this.activityRef;
        final SplashScreenHolder holder2 = weakRef.get();

        if (holder2 == null) return;

        enabled = this.searchFromNotification;

        activity = holder2.activity;
        intent = new Intent(activity, MainActivity.class);

        if (enabled) {
          Intent newIntent = activity.getIntent();
          String searchUUID = newIntent.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION");
          intent.putExtra("SEARCH_UUID_FROM_NOTIFICATION", searchUUID);
        }

        // Each route starts the next activity, applies the same transition pair, then finishes the
        // splash activity so that back does not return to it.
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772012, 2130772013);
        activity.finish();

      } else {

        final WeakReference<SplashScreenHolder> weakRef2 = this.activityRef;
        final SplashScreenHolder holder3 = weakRef2.get();

        if (holder3 == null) return;

        activity = holder3.activity;
        Intent newIntent = new Intent(activity, OnBoardingActivity.class);

        activity.startActivity(newIntent);

        activity.overridePendingTransition(2130772012, 2130772013);
        activity.finish();
      }
    }
  }

  @Override
  public final void onCleared() {
    CompositeDisposable subscriptions = this.subscriptions;
    subscriptions.dispose();
    // Subscriptions are disposed before the base cleanup, so no startup callback fires after
    // clearing.
    super.onCleared();
  }
}
