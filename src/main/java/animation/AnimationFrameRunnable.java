/*
 * Runs one of several unrelated deferred tasks, picked by the kind number given at construction
 * and applied to the receiver object. Kind 0 is the per-frame animation pass: it runs every due
 * AnimationHandler callback, compacts cleared slots, and posts itself to the Choreographer again
 * through a FrameCallbackAdapter while callbacks remain. The other kinds update a dropdown end
 * icon, set an AtomicBoolean, copy an enabled flag onto two views, sync messaging proxy retention
 * and auto-init, hide a sort view, hand off to static helpers, or start or submit a
 * location-refined listing search. The receiver's runtime type must match what the chosen kind
 * casts it to.
 */
package animation;

import app.actions.SearchCriteriaSubmitted;
import app.actions.SearchListingsMessage;

import app.mappers.ValueConverterFunction;

import app.adapters.CallbackAdapter;

import events.EventBus;

import dropdown.DropdownIconDelegate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.listing.ui.FavoriteTracker;
import app.listing.ui.RefineLocationViewModel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ProxyNotificationInitializer;
import com.google.firebase.messaging.ProxyNotificationPreferences;
import com.google.firebase.messaging.ProxyRetentionListener;
import com.valrolio.android.views.favorites.list.FavoriteListingsView;
import com.valrolio.android.views.refine.RefineLocationFragment;

import io.didomi.sdk.PendingAction;
import io.didomi.sdk.ViewTasks;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.collection.ArrayMap;

import cloudmessaging.MessengerIpcClient;
import cloudmessaging.OneWayRequest;
import com.google.android.gms.cloudmessaging.Rpc;

import app.remote.api.ListingSearchApi;

import app.ioc.ServiceResolver;
import executors.DirectExecutor;
import app.favorites2.FavoritesViewModel;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import search.criteria.SearchCriteria;
import app.service.ServiceLocator;
import toggles.ToggleController;
import toggles.ToggleGroup;

public final class AnimationFrameRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 8 each have their own case, and any other value falls to the
     * default, which treats the receiver as a RefineLocationFragment.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a receiver that does not fit its kind fails with
     * a ClassCastException when run is called.
     */
    public final Object receiver;

    public AnimationFrameRunnable(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Reached through AnimationHandler.postFrameRunnable, which FrameCallbackAdapter
                // invokes once per Choreographer frame; the getClass calls here only force a
                // NullPointerException on a null reference.
                AnimationHandler.FrameCallbackPost frameCallbackPost = ((AnimationHandler) this.receiver).frameRunnable;
                frameCallbackPost.getClass();
                // Two clock reads are taken: the first is the frame time handed to every doFrame,
                // and the second is the "now" that per-callback start times are checked against.
                long uptimeMillis = SystemClock.uptimeMillis();
                AnimationHandler animationHandler = frameCallbackPost.handler;
                animationHandler.getClass();
                long uptimeMillis2 = SystemClock.uptimeMillis();
                int i = 0;
                // The list field and its size are read again on every pass, so a callback appended
                // during the loop still runs in this frame; finished callbacks leave null slots
                // instead of being removed, which keeps the indices of later entries stable
                // mid-loop.
                while (true) {
                    ArrayList<AnimationHandler.FrameCallback> arrayList = animationHandler.pendingCallbacks;
                    if (i < arrayList.size()) {
                        AnimationHandler.FrameCallback frameCallback = arrayList.get(i);
                        if (frameCallback != null) {
                            ArrayMap<AnimationHandler.FrameCallback, Long> callbackMap = animationHandler.callbacks;
                            // A map entry holds a time the callback must wait past. With an entry
                            // of 1050, a check time of 1040 skips the callback this frame; at 1060
                            // the entry is removed and the callback runs. A callback with no entry
                            // runs on every frame.
                            Long l = callbackMap.get(frameCallback);
                            if (l != null) {
                                if (l.longValue() < uptimeMillis2) {
                                    callbackMap.remove(frameCallback);
                                    frameCallback.doFrame(uptimeMillis);
                                }
                            } else {
                                frameCallback.doFrame(uptimeMillis);
                            }
                        }
                        i++;
                    } else {
                        // z ends up true only when nothing asked for cleanup, so the xor below is
                        // true exactly when needsCleanup was set; the flag is cleared before
                        // compaction so later removals set it afresh.
                        if (!animationHandler.needsCleanup) {
                            z = true;
                        }
                        animationHandler.needsCleanup = false;
                        if (true ^ z) {
                            // Walks from the end so that removing one slot does not shift the
                            // entries still to be checked.
                            for (int size = arrayList.size() - 1; size >= 0; size--) {
                                if (arrayList.get(size) == null) {
                                    arrayList.remove(size);
                                }
                            }
                            // On API 33 and above, once no callbacks are left, the duration scale
                            // listener is unregistered from ValueAnimator and its owner reference
                            // dropped.
                            if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                                AnimationHandler.DurationScaleHolder durationScaleHolder = animationHandler.durationScaleListener;
                                ValueAnimator.unregisterDurationScaleChangeListener(durationScaleHolder.owner);
                                durationScaleHolder.owner = null;
                            }
                        }
                        // A new frame is requested only while callbacks remain, so once the list
                        // is empty this per-frame loop stops reposting itself.
                        if (arrayList.size() > 0) {
                            AnimationHandler.FrameProvider frameProvider = animationHandler.provider;
                            frameProvider.getClass();
                            AnimationFrameRunnable animationFrameRunnable = animationHandler.postFrameRunnable;
                            FrameCallbackAdapter frameCallbackAdapter = new FrameCallbackAdapter(animationFrameRunnable);
                            frameProvider.choreographer.postFrameCallback(frameCallbackAdapter);
                            return;
                        }
                        return;
                    }
                }
            case 1:
                // updateEndIcon runs while the popupShowing field still holds the previous state;
                // the field is updated only afterwards.
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.receiver;
                boolean popupShowing = dropdownIconDelegate.autoCompleteView.isPopupShowing();
                dropdownIconDelegate.updateEndIcon(popupShowing);
                dropdownIconDelegate.popupShowing = popupShowing;
                return;
            // Sets the shared AtomicBoolean receiver to true.
            case 2:
                ((AtomicBoolean) this.receiver).set(true);
                return;
            case 3:
                // Copies the controller's enabled flag onto both members of its toggle group, so
                // the pair always ends up in the same state.
                ToggleController toggleController = (ToggleController) this.receiver;
                ToggleGroup toggleGroup = toggleController.group;
                boolean z2 = toggleController.enabled;
                toggleGroup.first.setEnabled(z2);
                toggleGroup.second.setEnabled(z2);
                return;
            case 4:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.receiver;
                Context context = firebaseMessaging.context;
                // The proxy notification setup runs first; the current auto-init setting then
                // decides both the retention value sent and whether a sync is started at the end.
                ProxyNotificationInitializer.initialize(context);
                boolean retain = firebaseMessaging.isAutoInitEnabled();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = ProxyNotificationPreferences.getPreference(context);
                    // A request is made only when no retention value is stored or the stored one
                    // differs, so running again with an unchanged setting sends nothing.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retain) {
                        Rpc rpc = firebaseMessaging.gmsRpc.rpc;
                        Task task;
                        // Below the version threshold no request is made; a task already failed
                        // with SERVICE_NOT_AVAILABLE takes its place.
                        if (rpc.metadata.getGmsVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", retain);
                            MessengerIpcClient ipcClient = MessengerIpcClient.getInstance(rpc.context);
                            int requestId;
                            // The id is read and incremented while holding the client's lock, so
                            // concurrent senders each get a distinct request id.
                            synchronized (ipcClient) {
                                requestId = ipcClient.nextId;
                                ipcClient.nextId = requestId + 1;
                            }
                            task = ipcClient.sendRequest(new OneWayRequest(requestId, 4, bundle));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only a success listener is attached, so ProxyRetentionListener runs only
                        // when the request succeeds and never for the pre-failed task.
                        task.addOnSuccessListener(new DirectExecutor(), new ProxyRetentionListener(retain, context));
                    }
                }
                // isAutoInitEnabled is read again here instead of reusing the value captured
                // above.
                if (firebaseMessaging.isAutoInitEnabled()) {
                    firebaseMessaging.startSyncIfNecessary();
                    return;
                }
                return;
            case 5:
                int i2 = FavoriteListingsView.DEFAULT_FLAGS;
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) this.receiver;
                // Hides the sort view and raises a change for the isSortViewVisible property so
                // bound observers see it.
                favoritesViewModel.sortViewVisible = false;
                favoritesViewModel.notifyPropertyChanged("isSortViewVisible");
                return;
            case 6:
                PendingAction.perform((PendingAction) this.receiver);
                return;
            case 7:
                TVPreferencesDialogActivity.runDeferred((TVPreferencesDialogActivity) this.receiver);
                return;
            case 8:
                ViewTasks.runFor((View) this.receiver);
                return;
            default:
                // Any kind outside 0 to 8 lands here. The view model's isSearching flag chooses
                // between running a search now and submitting the edited criteria as an event.
                RefineLocationFragment refineLocationFragment = (RefineLocationFragment) this.receiver;
                if (((RefineLocationViewModel) refineLocationFragment.getViewModel2()).isSearching) {
                    RefineLocationViewModel refineLocationViewModel = (RefineLocationViewModel) refineLocationFragment.getViewModel2();
                    SearchCriteria searchCriteria = refineLocationViewModel.searchCriteria;
                    searchCriteria.getClass();
                    // A fresh random session id is set before the criteria are stored and
                    // searched, so the stored copy and the request carry the same id.
                    searchCriteria.searchSessionId = UUID.randomUUID().toString();
                    ServiceLocator.resolveListingStatusStore().store(refineLocationViewModel.searchCriteria);
                    ServiceLocator.resolveListingSearchApi();
                    Single single = ListingSearchApi.searchListings(refineLocationViewModel.searchCriteria).observeOn(AndroidSchedulers.mainThread());
                    FavoriteTracker favoriteTracker = new FavoriteTracker(refineLocationViewModel, 0);
                    ValueConverterFunction valueConverterFunction = new ValueConverterFunction(6);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(3, valueConverterFunction);
                    // In RxJava's ConsumerSingleObserver the first consumer takes the success
                    // value and the second takes the error, so callbackAdapter handles results and
                    // favoriteTracker handles failures, both on the main thread.
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver(callbackAdapter, favoriteTracker);
                    single.subscribe(consumerObserver);
                    // The observer is added to the view model's disposables, tying the running
                    // search to that container.
                    refineLocationViewModel.disposables.add(consumerObserver);
                    ServiceResolver.resolveDependencyH().publish(new SearchListingsMessage(0));
                    return;
                }
                // When no search is running, the selected locations are applied to the criteria
                // and the criteria are published as a SearchCriteriaSubmitted event.
                RefineLocationViewModel refineLocationViewModel2 = (RefineLocationViewModel) refineLocationFragment.getViewModel2();
                refineLocationViewModel2.searchCriteria.applyLocations(refineLocationViewModel2.selectedLocations);
                EventBus eventBus = ServiceResolver.resolveDependencyH();
                SearchCriteria searchCriteria2 = refineLocationViewModel2.searchCriteria;
                eventBus.publish(new SearchCriteriaSubmitted(searchCriteria2));
                return;
        }
    }
}
