/*
 * A settings item with a name, enabled flag and int value, set once in the constructor and exposed
 * through getters that subclasses may override.
 */
package app.developer.settings;

public abstract class SettingsItem extends BaseSettingsItem {
    public final boolean enabled;
    public final int value;
    public final String name;

    public SettingsItem(String name, boolean enabled, int value) {
        super();
        this.value = value;
        this.enabled = enabled;
        this.name = name;
    }

    public String getName()  {
        return this.name;
    }

    public int getValue()  {
        return this.value;
    }

    public boolean isEnabled()  {
        return this.enabled;
    }
}
