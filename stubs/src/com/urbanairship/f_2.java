/*
 * Stand-in for the push SDK's privacy settings (not the SDK), written from the app's calls: the
 * features that are on, stored; a turns features on and b turns them off.
 */
package com.urbanairship;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class f_2 {
    private static final String ENABLED_FEATURES = "privacy_enabled_features";

    /** The features, under the names the app uses. */
    public enum a_2 {
        b,
        d,
        j
    }

    private final SharedPreferences preferences;

    public f_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Nothing hears of the change here. The SDK's privacy manager tells its listeners when the
     * enabled features change.
     */
    public synchronized void a(a_2... features) {
        Set<String> enabled = enabledNames();
        for (a_2 feature : features) {
            enabled.add(feature.name());
        }
        preferences.edit().putStringSet(ENABLED_FEATURES, enabled).apply();
    }

    public synchronized void b(a_2... features) {
        Set<String> enabled = enabledNames();
        for (a_2 feature : features) {
            enabled.remove(feature.name());
        }
        preferences.edit().putStringSet(ENABLED_FEATURES, enabled).apply();
    }

    private Set<String> enabledNames() {
        return new LinkedHashSet<>(
                preferences.getStringSet(ENABLED_FEATURES, Collections.emptySet()));
    }
}
