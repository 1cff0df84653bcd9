/*
 * Holds the push module binding and a null check that is run on map entries.
 */
package app.registry;

/**
 * The provider module of the root component; also checks map entries before they are built.
 */
public final class ProviderRegistry implements pushconfig.PushModule {

    /**
     * The key is checked first, so an entry with both parts null reports the key. For example, key
     * "a" with a null value gives "null value in entry: a=null".
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
