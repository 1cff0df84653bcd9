/*
 * Stand-in for the consent SDK's Didomi entry point (not the SDK), written from the app's calls.
 * The user's choices (consent and legitimate interest, per purpose and per vendor) are kept in
 * the SharedPreferences of the Application it was initialized with. It knows no vendor list from
 * a server: the purposes and vendors it knows are those the app has named.
 */
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Didomi {
    private static final String TAG = "Didomi";
    private static final String PREFERENCES_NAME = "didomi_consent";
    private static final String PURPOSES_CONSENT = "purposes_consent";
    private static final String PURPOSES_LEG_INT = "purposes_leg_int";
    private static final String VENDORS_CONSENT = "vendors_consent";
    private static final String VENDORS_LEG_INT = "vendors_leg_int";
    private static final String KNOWN_PURPOSES = "known_purposes";
    private static final String KNOWN_VENDORS = "known_vendors";

    private static Didomi instance;

    private final List<DidomiEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<DidomiCallable> errorCallbacks = new ArrayList<>();
    private SharedPreferences preferences;
    private boolean initialized;
    private boolean ready;
    private boolean failed;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Opens the stored choices; the SDK is ready once they are open, or failed without a key. */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        synchronized (this) {
            if (initialized) {
                throw new IllegalStateException("Didomi is already initialized");
            }
            initialized = true;
        }
        if (application == null || parameters == null || parameters.apiKey == null
                || parameters.apiKey.isEmpty()) {
            fail("Didomi needs an application and an API key");
            return;
        }
        List<DidomiCallable> callbacks;
        synchronized (this) {
            preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // Ready is set at once, with no network call. The SDK becomes ready only after it
            // loads its configuration and vendor list, so there onReady callbacks run later than
            // here.
            ready = true;
            callbacks = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            errorCallbacks.clear();
        }
        for (DidomiCallable callback : callbacks) {
            run(callback);
        }
        dispatch(listener -> listener.ready(new ReadyEvent()));
    }

    /** Runs the callback now when ready, or once initialization has finished. */
    public void onReady(DidomiCallable callback) {
        synchronized (this) {
            if (!ready) {
                readyCallbacks.add(callback);
                return;
            }
        }
        run(callback);
    }

    /** Runs the callback now when initialization failed, or once it fails. */
    public void onError(DidomiCallable callback) {
        synchronized (this) {
            if (!failed) {
                errorCallbacks.add(callback);
                return;
            }
        }
        run(callback);
    }

    public void addEventListener(DidomiEventListener listener) {
        listeners.add(listener);
    }

    /** True when the user gave consent to the purpose; false when refused or not chosen yet. */
    public synchronized boolean getUserConsentStatusForPurpose(String purposeId) {
        requireReady();
        remember(KNOWN_PURPOSES, Collections.singleton(purposeId));
        return stored(PURPOSES_CONSENT + "_enabled").contains(purposeId);
    }

    /**
     * This stub makes a Purpose for any non-empty id. The SDK returns only purposes found in its
     * configuration and gives null for an unknown id.
     */
    public synchronized Purpose getPurpose(String purposeId) {
        requireReady();
        if (purposeId == null || purposeId.isEmpty()) {
            return null;
        }
        remember(KNOWN_PURPOSES, Collections.singleton(purposeId));
        return new Purpose(purposeId);
    }

    public synchronized Set<Purpose> getRequiredPurposes() {
        requireReady();
        Set<Purpose> purposes = new LinkedHashSet<>();
        for (String id : stored(KNOWN_PURPOSES)) {
            purposes.add(new Purpose(id));
        }
        return purposes;
    }

    public synchronized Set<Vendor> getRequiredVendors() {
        requireReady();
        Set<Vendor> vendors = new LinkedHashSet<>();
        for (String id : stored(KNOWN_VENDORS)) {
            vendors.add(new Vendor(id));
        }
        return vendors;
    }

    /**
     * Enables and disables consent and legitimate interest for the given purposes and vendors.
     * Returns true, after telling the event listeners, when the stored status changed.
     */
    public boolean setUserStatus(Set<String> purposesConsentEnabled,
                                 Set<String> purposesConsentDisabled,
                                 Set<String> purposesLegIntEnabled,
                                 Set<String> purposesLegIntDisabled,
                                 Set<String> vendorsConsentEnabled,
                                 Set<String> vendorsConsentDisabled,
                                 Set<String> vendorsLegIntEnabled,
                                 Set<String> vendorsLegIntDisabled) {
        boolean changed;
        synchronized (this) {
            requireReady();
            changed = apply(PURPOSES_CONSENT, purposesConsentEnabled, purposesConsentDisabled);
            changed |= apply(PURPOSES_LEG_INT, purposesLegIntEnabled, purposesLegIntDisabled);
            changed |= apply(VENDORS_CONSENT, vendorsConsentEnabled, vendorsConsentDisabled);
            changed |= apply(VENDORS_LEG_INT, vendorsLegIntEnabled, vendorsLegIntDisabled);
            remember(KNOWN_PURPOSES, purposesConsentEnabled, purposesLegIntEnabled,
                    purposesConsentDisabled, purposesLegIntDisabled);
            remember(KNOWN_VENDORS, vendorsConsentEnabled, vendorsLegIntEnabled,
                    vendorsConsentDisabled, vendorsLegIntDisabled);
        }
        if (changed) {
            dispatch(listener -> listener.consentChanged(new ConsentChangedEvent()));
        }
        return changed;
    }

    /** A script that gives a web page the user's choices, as window.didomiUserStatus. */
    public synchronized String getJavaScriptForWebView() {
        requireReady();
        return "window.didomiUserStatus = " + userStatusJson() + ";";
    }

    /** A query string that gives a web page the user's choices, as the external consent value. */
    public synchronized String getQueryStringForWebView() {
        requireReady();
        try {
            return "didomiConfig.user.externalConsent.value="
                    + URLEncoder.encode(userStatusJson(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String userStatusJson() {
        try {
            JSONObject status = new JSONObject();
            status.put("purposes", choices(PURPOSES_CONSENT));
            status.put("vendors", choices(VENDORS_CONSENT));
            return status.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject choices(String group) throws JSONException {
        JSONObject choices = new JSONObject();
        choices.put("enabled", new JSONArray(stored(group + "_enabled")));
        choices.put("disabled", new JSONArray(stored(group + "_disabled")));
        return choices;
    }

    /** Shows a dialog to agree or disagree to all known purposes and vendors. */
    public void showPreferences(Activity activity) {
        requireReady();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy preferences")
                .setMessage("Do you agree to the use of your data by the app and its partners?")
                .setPositiveButton("Agree to all", (d, which) -> {
                    dispatch(listener -> listener.preferencesClickAgreeToAll(
                            new PreferencesClickAgreeToAllEvent()));
                    setAll(true);
                })
                .setNegativeButton("Disagree to all", (d, which) -> {
                    dispatch(listener -> listener.preferencesClickDisagreeToAll(
                            new PreferencesClickDisagreeToAllEvent()));
                    setAll(false);
                })
                .setOnDismissListener(d -> dispatch(
                        listener -> listener.hidePreferences(new HidePreferencesEvent())))
                .create();
        dialog.show();
        dispatch(listener -> listener.showPreferences(new ShowPreferencesEvent()));
    }

    private void setAll(boolean enabled) {
        Set<String> purposes;
        Set<String> vendors;
        synchronized (this) {
            purposes = stored(KNOWN_PURPOSES);
            vendors = stored(KNOWN_VENDORS);
        }
        Set<String> none = Collections.emptySet();
        if (enabled) {
            setUserStatus(purposes, none, none, none, vendors, none, none, none);
        } else {
            setUserStatus(none, purposes, none, none, none, vendors, none, none);
        }
    }

    private void fail(String message) {
        List<DidomiCallable> callbacks;
        synchronized (this) {
            failed = true;
            callbacks = new ArrayList<>(errorCallbacks);
            errorCallbacks.clear();
            readyCallbacks.clear();
        }
        Log.e(TAG, message);
        for (DidomiCallable callback : callbacks) {
            run(callback);
        }
        dispatch(listener -> listener.error(new ErrorEvent(message)));
    }

    /**
     * In this stub, a call made before ready throws the unchecked IllegalStateException. The SDK's
     * methods throw its own checked DidomiNotReadyException instead.
     */
    private void requireReady() {
        if (!isReady()) {
            throw new IllegalStateException("Didomi is not ready");
        }
    }

    private boolean apply(String group, Set<String> enabled, Set<String> disabled) {
        Set<String> oldEnabled = stored(group + "_enabled");
        Set<String> oldDisabled = stored(group + "_disabled");
        Set<String> newEnabled = new HashSet<>(oldEnabled);
        Set<String> newDisabled = new HashSet<>(oldDisabled);
        newEnabled.removeAll(disabled);
        newDisabled.addAll(disabled);
        newDisabled.removeAll(enabled);
        newEnabled.addAll(enabled);
        if (newEnabled.equals(oldEnabled) && newDisabled.equals(oldDisabled)) {
            return false;
        }
        preferences.edit()
                .putStringSet(group + "_enabled", newEnabled)
                .putStringSet(group + "_disabled", newDisabled)
                .apply();
        return true;
    }

    @SafeVarargs
    private final void remember(String key, Set<String>... idSets) {
        Set<String> known = stored(key);
        Set<String> updated = new LinkedHashSet<>(known);
        for (Set<String> ids : idSets) {
            updated.addAll(ids);
        }
        if (!updated.equals(known)) {
            preferences.edit().putStringSet(key, updated).apply();
        }
    }

    private Set<String> stored(String key) {
        return new LinkedHashSet<>(preferences.getStringSet(key, Collections.emptySet()));
    }

    private void dispatch(Consumer<DidomiEventListener> event) {
        for (DidomiEventListener listener : listeners) {
            event.accept(listener);
        }
    }

    private static void run(DidomiCallable callback) {
        try {
            callback.call();
        } catch (Exception e) {
            Log.e(TAG, "Callback failed", e);
        }
    }
}
