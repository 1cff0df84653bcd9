/*
 * Stand-in for Firebase Remote Config (not the SDK), written from the app's calls. Values come
 * from the defaults given to setDefaultsAsync (a map, or an XML resource in the
 * <defaultsMap><entry><key/><value/></entry></defaultsMap> format), overridden by activated
 * fetched values. There is no Remote Config server here: a fetch succeeds with no values.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.b_2;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$",
            Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private b_2 fetched;
    private b_2 active;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(
                    FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // This value is stored but never read, so fetch here ignores the minimum fetch interval.
        // The SDK uses that interval to serve cached values until it has passed.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values;
        try {
            values = readDefaults(resourceId);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            // Here a defaults XML that fails to parse fails the task. The SDK's defaults parser
            // logs the parse error and keeps the entries read so far.
            return Tasks.forException(new FirebaseRemoteConfigException(
                    "Unable to read the defaults of resource " + resourceId, e));
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                defaults.put(entry.getKey(), value instanceof byte[]
                        ? new String((byte[]) value, StandardCharsets.UTF_8)
                        : String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** Keeps the fetched values (none, with no server) until activate. */
    public synchronized Task<Void> fetch() {
        fetched = new b_2(Collections.emptyMap(), System.currentTimeMillis(), new JSONArray());
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true when there were fetched values to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        String value = valueOf(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }

    public String getString(String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = valueOf(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized String valueOf(String key) {
        if (active != null && active.configs.containsKey(key)) {
            return active.configs.get(key);
        }
        return defaults.get(key);
    }

    private Map<String, String> readDefaults(int resourceId)
            throws XmlPullParserException, IOException {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        }
        return values;
    }
}
