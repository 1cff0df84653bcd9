/*
 * Float-valued flag whose default must be a Float, or every reader throws ClassCastException.
 */
package ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Float flag.
 */
public final class FloatFlag extends Flag {

    @Override
    public final Object readFromJson(JSONObject jsonObject) {
        // optDouble yields a double that is narrowed to float, so 0.1 comes back as about
        // 0.100000001.
        return Float.valueOf((float) jsonObject.optDouble(this.key, ((Float) this.defaultValue).floatValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // Bundle keys carry a prefix, so key "x" is looked up as
        // "com.google.android.gms.ads.flag.x".
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
            return Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(this.key)));
        }
        return (Float) this.defaultValue;
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return Float.valueOf(prefs.getFloat(this.key, ((Float) this.defaultValue).floatValue()));
    }

    public FloatFlag(int source, Object defaultValue, String key) {
        super(source, defaultValue, key);
    }
}
