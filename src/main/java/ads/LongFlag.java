/*
 * Long-valued flag read from JSON, from a prefixed Bundle key or from preferences. Its default
 * must be a Long.
 */
package ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Long flag.
 */
public final class LongFlag extends Flag {

    @Override
    public final Object readFromJson(JSONObject jsonObject) {
        // optLong falls back to the default when the key is absent or its value is not a number.
        return Long.valueOf(jsonObject.optLong(this.key, ((Long) this.defaultValue).longValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
            // A present key wins even if its value is not a long, and Bundle.getLong then gives 0.
            return Long.valueOf(bundle.getLong("com.google.android.gms.ads.flag.".concat(this.key)));
        }
        return (Long) this.defaultValue;
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return Long.valueOf(prefs.getLong(this.key, ((Long) this.defaultValue).longValue()));
    }

    public LongFlag(int source, Object defaultValue, String key) {
        super(source, defaultValue, key);
    }
}
