/*
 * Integer-valued flag read from JSON, from a prefixed Bundle key or from preferences, with an
 * Integer default.
 */
package ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Int flag.
 */
public final class IntFlag extends Flag {

    @Override
    public final Object readFromJson(JSONObject jsonObject) {
        // optInt truncates a fractional JSON number, so 2.7 comes back as 2, and a missing key
        // gives the default.
        return jsonObject.optInt(this.key, ((Integer) this.defaultValue).intValue());
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
            return Integer.valueOf(bundle.getInt("com.google.android.gms.ads.flag.".concat(this.key)));
        }
        return (Integer) this.defaultValue;
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        // getInt throws ClassCastException if the preference was saved under another type.
        return Integer.valueOf(prefs.getInt(this.key, ((Integer) this.defaultValue).intValue()));
    }

    public IntFlag(int source, Object defaultValue, String key) {
        super(source, defaultValue, key);
    }
}
