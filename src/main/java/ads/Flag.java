/*
 * Flags are typed settings keyed by name, and each carries a source code and a default value.
 * Constructing any flag adds it to FlagRegistry's shared list, so the define helpers register a
 * flag even when they discard it. Subclasses supply readers for JSON, Bundle and
 * SharedPreferences, and FlagStore picks between them by source.
 */
package ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import client.FlagRegistry;

import org.json.JSONObject;

/**
 * Single flag value abstraction.
 */
public abstract class Flag {

    /**
     * Selects the lookup in FlagStore.getFlag: 1 tries the JSON config and then preferences, 2
     * reads the Bundle, and anything else reads preferences.
     */
    public final int source;
    public final String key;
    public final Object defaultValue;

    public Flag(int source, Object defaultValue, String key) {
        this.source = source;
        this.key = key;
        this.defaultValue = defaultValue;
        FlagRegistry.INSTANCE.registry.flags.add(this);
    }

    /**
     * Defines int flag.
     */
    public static void defineIntFlag(int defaultValue, String key) {
        new IntFlag(1, defaultValue, key);
    }

    /**
     * Defines long flag.
     */
    public static void defineLongFlag(long defaultValue, String key) {
        new LongFlag(1, defaultValue, key);
    }

    /**
     * Defines boolean flag.
     */
    public static BooleanFlag defineBooleanFlag(int source, String key, Boolean defaultValue) {
        return new BooleanFlag(source, defaultValue, key);
    }

    /**
     * Defines string flag.
     */
    public static StringFlag defineStringFlag(String key, String defaultValue) {
        return new StringFlag(1, defaultValue, key);
    }

    public abstract Object readFromJson(JSONObject jsonFlags);

    public abstract Object readFromBundle(Bundle bundleFlags);

    public abstract Object readFromPrefs(SharedPreferences preferences);
}
