package app.core2;

public interface PreferenceStorage {
    boolean contains2(String key);

    long getLong2(String key);

    int getVersion();

    boolean isFirstRun();

    void putBoolean(String key, boolean value);

    /**
     * putLong and putString take the value before the key, unlike putBoolean.
     */
    void putLong(long value, String key);

    void putString(String value, String key);

    void setVersion(int version);

    String getString3(String key);
}
