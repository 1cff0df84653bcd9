package app.core2;

public interface PreferenceStorage {
    boolean contains2(String key);

    long getLong2(String key);

    int getVersion();

    boolean isFirstRun();

    void putBoolean(String key, boolean value);

    /**
     * putLong takes the value before the key, unlike putBoolean and putString.
     */
    void putLong(long value, String key);

    void putString(String key, String value);

    void setVersion(int version);

    String getString3(String key);
}
