/*
 * Typed flag lookups by key with a fallback default; the long and double lookups take the default
 * first.
 */
package ads;

public interface FlagReader2 {
    String getString(String key, String defaultValue);

    Long getLong(long defaultValue, String key);

    Double getDouble(double defaultValue, String key);

    Boolean getBoolean(String key, boolean defaultValue);
}
