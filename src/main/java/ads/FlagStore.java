/*
 * Holds flag values from a JSON config kept in preferences, a Bundle and SharedPreferences, and
 * answers lookups for Flag objects. getFlag first waits for initLatch. It returns the flag's
 * default until ready is set and preferences exist, and after that it reads by the flag's source.
 * loadFlagConfiguration reparses the flag_configuration string into jsonFlags, and the preference
 * listener repeats this whenever that key changes.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.StrictMode;

import com.google.android.gms.common.util.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The store which has flags.
 */
public final class FlagStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Context context;
    public final Object lock = new Object();
    public final ConditionVariable initLatch = new ConditionVariable();
    public volatile boolean ready = false;
    @VisibleForTesting
    public volatile boolean initialized = false;
    public SharedPreferences preferences = null;
    public Bundle bundleFlags = new Bundle();
    public JSONObject jsonFlags = new JSONObject();

    public final Object getFlag(Flag flag) {
        // Waits at most five seconds. After a timeout it throws only while initialized is still
        // false, and otherwise it goes on.
        if (!this.initLatch.block(5000L)) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    throw new IllegalStateException("Flags.initialize() was not called!");
                }
            }
        }
        // The check is repeated while holding lock, so it sees any update made under that same
        // lock.
        if (!this.ready || this.preferences == null) {
            synchronized (this.lock) {
                if (!this.ready || this.preferences == null) {
                    return flag.defaultValue;
                }
            }
        }
        switch (flag.source) {
            case 1:
                if (this.jsonFlags.has(flag.key)) {
                    return flag.readFromJson(this.jsonFlags);
                }
                // A key missing from the JSON config falls through to the preferences read below.
                break;
            case 2:
                if (this.bundleFlags == null) {
                    return flag.defaultValue;
                }
                return flag.readFromBundle(this.bundleFlags);
        }
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            // Disk access is permitted only for this read, and finally restores the caller's
            // policy even if the read throws.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
            return flag.readFromPrefs(this.preferences);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public final void loadFlagConfiguration() {
        String flagsString;
        if (this.preferences == null) {
            return;
        }
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                flagsString = this.preferences.getString("flag_configuration", "{}");
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            // jsonFlags is replaced whole and never mutated, so a reader sees either the old
            // object or the new one.
            this.jsonFlags = new JSONObject(flagsString);
        } catch (JSONException e) {
            // malformed configuration keeps the previous flags
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("flag_configuration".equals(key)) {
            loadFlagConfiguration();
        }
    }
}
