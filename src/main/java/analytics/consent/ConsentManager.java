/*
 * Keeps the user's current consent choice and pushes it into Firebase Analytics as a consent
 * bundle followed by a collection-enabled flag. updateConsent is the single entry point: it builds
 * a ConsentData, stores and applies it, and when collection is enabled it replays and clears the
 * key/value entries queued in pendingEntries. The consent field and the queue share one lock, so a
 * consent change and its replay finish before another update starts.
 */
package analytics.consent;

import kotlinx.coroutines.CoroutineScope;

import app.ioc.ServiceResolver;

import kotlin.Unit;

import hashing.BooleanHashing;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.support.AppHelper;

public final class ConsentManager {
    public final FirebaseAnalytics analytics;
    /**
     * Starts with every flag false and is only ever replaced with a new ConsentData under lock,
     * never changed in place.
     */
    public ConsentData consent;
    /**
     * String keys to String values; insertion order is kept, so queued entries are replayed in the
     * order they were added, and a duplicate key keeps only its latest value.
     */
    public final LinkedHashMap pendingEntries;
    /**
     * Guards consent and pendingEntries together.
     */
    public final Object lock = new Object();

    public ConsentManager(FirebaseAnalytics firebaseAnalytics, ServiceResolver serviceResolver, CoroutineScope scope) {
        this.analytics = firebaseAnalytics;
        this.pendingEntries = new LinkedHashMap();
        this.consent = new ConsentData(false, false, false);
    }

    /**
     * Maps the ads flag onto three consent types (ad storage, ad user data, ad personalization)
     * and the analytics flag onto analytics storage; for example ads=true, analytics=false gives
     * ad_storage, ad_user_data and ad_personalization "granted" and analytics_storage "denied".
     */
    public static void applyConsent(FirebaseAnalytics firebaseAnalytics, ConsentData consentData) {
        FirebaseAnalytics.ConsentStatus denied = FirebaseAnalytics.ConsentStatus.DENIED;
        FirebaseAnalytics.ConsentStatus adsStatus = consentData.ads ? FirebaseAnalytics.ConsentStatus.GRANTED : denied;
        FirebaseAnalytics.ConsentStatus analyticsStatus = consentData.analytics ? FirebaseAnalytics.ConsentStatus.GRANTED : denied;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        FirebaseAnalytics.ConsentType adStorage = FirebaseAnalytics.ConsentType.AD_STORAGE;
        linkedHashMap.put(adStorage, adsStatus);
        FirebaseAnalytics.ConsentType analyticsStorage = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
        linkedHashMap.put(analyticsStorage, analyticsStatus);
        FirebaseAnalytics.ConsentType adUserData = FirebaseAnalytics.ConsentType.AD_USER_DATA;
        linkedHashMap.put(adUserData, adsStatus);
        FirebaseAnalytics.ConsentType adPersonalization = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION;
        linkedHashMap.put(adPersonalization, adsStatus);
        Bundle bundle = new Bundle();
        // All four keys were just put with non-null values, so each lookup finds a status; ordinal
        // 0 writes "granted" and 1 writes "denied".
        Enum adStorageStatus = (FirebaseAnalytics.ConsentStatus) linkedHashMap.get(adStorage);
        if (adStorageStatus != null) {
            int ordinal = adStorageStatus.ordinal();
            if (ordinal == 0) {
                bundle.putString("ad_storage", "granted");
            } else if (ordinal == 1) {
                bundle.putString("ad_storage", "denied");
            }
        }
        Enum analyticsStorageStatus = (FirebaseAnalytics.ConsentStatus) linkedHashMap.get(analyticsStorage);
        if (analyticsStorageStatus != null) {
            int ordinal2 = analyticsStorageStatus.ordinal();
            if (ordinal2 == 0) {
                bundle.putString("analytics_storage", "granted");
            } else if (ordinal2 == 1) {
                bundle.putString("analytics_storage", "denied");
            }
        }
        Enum adUserDataStatus = (FirebaseAnalytics.ConsentStatus) linkedHashMap.get(adUserData);
        if (adUserDataStatus != null) {
            int ordinal3 = adUserDataStatus.ordinal();
            if (ordinal3 == 0) {
                bundle.putString("ad_user_data", "granted");
            } else if (ordinal3 == 1) {
                bundle.putString("ad_user_data", "denied");
            }
        }
        Enum adPersonalizationStatus = (FirebaseAnalytics.ConsentStatus) linkedHashMap.get(adPersonalization);
        if (adPersonalizationStatus != null) {
            int ordinal4 = adPersonalizationStatus.ordinal();
            if (ordinal4 == 0) {
                bundle.putString("ad_personalization", "granted");
            } else if (ordinal4 == 1) {
                bundle.putString("ad_personalization", "denied");
            }
        }
        // The consent bundle is passed to the client's g first and the enabled flag second, so the
        // consent state is set before collection is switched.
        A0_2 client = firebaseAnalytics.a;
        client.getClass();
        client.g(new K0_2(client, bundle));
        Boolean bool = consentData.enabled;
        client.g(new I0_2(client, bool));
    }

    /**
     * Applies the new choice right away even when enabled is false; queued entries stay held until
     * a later call passes enabled=true.
     */
    public final void updateConsent(boolean enabled, boolean analyticsGranted, boolean adsGranted) {
        ConsentData consentData = new ConsentData(enabled, analyticsGranted, adsGranted);
        // Holding the lock over store, apply and replay stops a concurrent update from
        // interleaving its consent with this replay.
        synchronized (this.lock) {
            this.consent = consentData;
            applyConsent(this.analytics, consentData);
            if (enabled) {
                // Send the entries held back while consent was not given.
                for (Map.Entry entry : (Set<Map.Entry>) this.pendingEntries.entrySet()) {
                    // Keys and values are cast to String, so a non-String entry in the queue
                    // throws ClassCastException here.
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    A0_2 client = this.analytics.a;
                    client.getClass();
                    // Each entry goes to the client with a null first argument and false as the
                    // last flag.
                    client.g(new C0_2(client, null, key, value, false));
                }
                // Cleared only after every entry was handed over, so each queued entry is replayed
                // once.
                this.pendingEntries.clear();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Immutable value of the three consent flags; equals and hashCode compare all three, so two
     * instances with the same flags are interchangeable.
     */
    public static final class ConsentData {
        public final boolean enabled;
        public final boolean analytics;
        public final boolean ads;

        public ConsentData(boolean enabled, boolean analytics, boolean ads) {
            this.enabled = enabled;
            this.analytics = analytics;
            this.ads = ads;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConsentData)) {
                return false;
            }
            ConsentData consentData = (ConsentData) obj;
            if (this.enabled != consentData.enabled) {
                return false;
            }
            if (this.analytics != consentData.analytics) {
                return false;
            }
            return this.ads == consentData.ads;
        }

        @Override
        public final int hashCode() {
            // Combines all three flags; Boolean.hashCode gives 1231 for true and 1237 for false,
            // and enabled is scaled by 31 before analytics is folded in, so swapping flag values
            // changes the hash.
            return Boolean.hashCode(this.ads) + BooleanHashing.addBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.analytics);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ConsentData(enabled=");
            sb2.append(this.enabled);
            sb2.append(", analytics=");
            sb2.append(this.analytics);
            sb2.append(", ads=");
            return AppHelper.appendBoolAndString(sb2, this.ads, ")");
        }
    }
}
