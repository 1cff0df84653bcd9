/*
 * A SettingsItem fixed to no name, disabled, and value zero.
 */
package app.developer.settings;

public final class DefaultSettingsItem extends SettingsItem {
    protected DefaultSettingsItem() {
        super(null, false, 0);
    }
}
