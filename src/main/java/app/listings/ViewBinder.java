/*
 * Holds preference, resource and conversion stores, a consent item and a disposable container,
 * plus a weakly held SessionListener; applyResourceFlag sends the consent item's id and the
 * two_pane boolean to that listener while it is still reachable.
 */
package app.listings;

import com.valrolio.android.R;
import app.actions.ResourceStrings;

import app.session2.SessionListener;

import app.conversion.ConversionRepository;

import lorvalin.LorvaLinItemData;

import java.lang.ref.WeakReference;

import preferences.PreferenceStore;

import io.reactivex.disposables.CompositeDisposable;

public final class ViewBinder {

    public final PreferenceStore preferenceStore;

    public final ResourceStrings resourceProvider;

    public final ConversionRepository consentStore;

    public final LorvaLinItemData consentState;

    public final CompositeDisposable scheduler;

    /**
     * Weak, so the listener can be garbage-collected without being unbound; it starts empty, so
     * calls made before a listener is set do nothing.
     */
    public WeakReference<SessionListener> boundView;

    public ViewBinder(ConversionRepository consentStore, PreferenceStore preferenceStore,
                      ResourceStrings resourceStrings, LorvaLinItemData lorvaLinItemData) {
        this.consentStore = consentStore;
        this.preferenceStore = preferenceStore;
        this.resourceProvider = resourceStrings;
        this.consentState = lorvaLinItemData;
        this.scheduler = new CompositeDisposable();
        this.boundView = new WeakReference((Object) null);
    }

    public final void applyResourceFlag() {
        SessionListener v = (SessionListener) this.boundView.get();
        // Returns silently when no listener was set or the listener was collected.
        if (v != null) {
            // R.bool.two_pane is a boolean resource id
            v.onEvent(this.consentState.getId(), this.resourceProvider.getContext().getResources()
                    .getBoolean(R.bool.two_pane));
        }
    }
}
