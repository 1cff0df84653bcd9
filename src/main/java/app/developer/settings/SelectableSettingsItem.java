/*
 * Base for settings items holding an int name, values and selected position, each read through a
 * getter that subclasses may override.
 */
package app.developer.settings;

public abstract class SelectableSettingsItem extends BaseSettingsItem {
    public int name;
    public int values;
    public int selectedPosition;

    public int getName()  {
        return this.name;
    }

    public int getSelectedPosition()  {
        return this.selectedPosition;
    }

    public int getValues()  {
        return this.values;
    }
}
