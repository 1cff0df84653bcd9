/*
 * Typed reads over FlagStore's SharedPreferences that retry with a looser getter when a value was
 * stored under another type. The store's preferences must be set before any call.
 */
package ads;

public final class FlagReader implements FlagReader2 {
    public final FlagStore store;

    public FlagReader(FlagStore store) {
        this.store = store;
    }

    @Override
    public final String getString(String key, String defaultValue) {
        FlagStore flagStore = this.store;
        return flagStore.preferences.getString(key, defaultValue);
    }

    @Override
    public final Long getLong(long defaultValue, String key) {
        long value;
        FlagStore flagStore = this.store;
        try {
            value = flagStore.preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // A value saved as an int makes getLong throw ClassCastException. The int read narrows
            // the default, so 5000000000L becomes 705032704.
            value = (long) flagStore.preferences.getInt(key, (int) defaultValue);
        }
        return Long.valueOf(value);
    }

    @Override
    public final Double getDouble(double defaultValue, String key) {
        double value;
        FlagStore flagStore = this.store;
        try {
            value = (double) flagStore.preferences.getFloat(key, (float) defaultValue);
        } catch (ClassCastException e) {
            // Values saved as strings are parsed, and text that is not a number throws
            // NumberFormatException.
            value = Double.valueOf(flagStore.preferences.getString(key, String.valueOf(defaultValue))).doubleValue();
        }
        return Double.valueOf(value);
    }

    @Override
    public final Boolean getBoolean(String key, boolean defaultValue) {
        boolean value;
        FlagStore flagStore = this.store;
        try {
            value = flagStore.preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other text
            // reads as false.
            value = Boolean.valueOf(flagStore.preferences.getString(key, String.valueOf(defaultValue))).booleanValue();
        }
        return Boolean.valueOf(value);
    }
}
