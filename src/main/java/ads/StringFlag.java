/*
 * String-valued flag whose JSON, Bundle and preference reads all fall back to the String default.
 */
package ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * String flag.
 */
public final class StringFlag extends Flag {

    @Override
    public final Object readFromJson(JSONObject jsonObject) {
        // A numeric JSON value comes back as its text, for example 3 as "3".
        return jsonObject.optString(this.key, (String) this.defaultValue);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
            // A present key mapped to null or to a non-string value yields null, not the default.
            return bundle.getString("com.google.android.gms.ads.flag.".concat(this.key));
        }
        return (String) this.defaultValue;
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return prefs.getString(this.key, (String) this.defaultValue);
    }

    public StringFlag(int source, Object defaultValue, String key) {
        super(source, defaultValue, key);
    }
}
