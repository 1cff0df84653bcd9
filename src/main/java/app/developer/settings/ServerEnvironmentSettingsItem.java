/*
 * A selectable settings item for server environments that keeps its own name3, values2 and
 * selectedPosition2 fields. It overrides every getter of SelectableSettingsItem to return these
 * instead of the inherited fields. equals, hashCode and toString all use the same three fields. No
 * constructor here assigns them, so they start at zero.
 */
package app.developer.settings;

import strings.StringBuilders;

import auth.IntHashing;

public final class ServerEnvironmentSettingsItem extends SelectableSettingsItem {
    public int name3;
    public int values2;
    public int selectedPosition2;

    @Override
    public int getName()  {
        return this.name3;
    }

    @Override
    public int getSelectedPosition()  {
        return this.selectedPosition2;
    }

    @Override
    public int getValues()  {
        return this.values2;
    }

    /**
     * Equal only when the other object is also a ServerEnvironmentSettingsItem with matching
     * name3, values2 and selectedPosition2; the inherited fields are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ServerEnvironmentSettingsItem)) {
            return false;
        }

        if(this.name3 != ((ServerEnvironmentSettingsItem)other).name3) {
            return false;
        }

        if(this.values2 != ((ServerEnvironmentSettingsItem)other).values2) {
            return false;
        }

        return this.selectedPosition2 == ((ServerEnvironmentSettingsItem)other).selectedPosition2;
    }

    @Override
    public int hashCode() {
        int nameHash = Integer.hashCode(this.name3);
        // Uses the same three fields as equals, so equal items keep equal hash codes.
        return Integer.hashCode(this.selectedPosition2) + IntHashing.mix(this.values2, nameHash * 0x1F, 0x1F);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeveloperSettingsServerEnvironmentItem(name=");
        builder.append(this.name3);
        builder.append(", values=");
        builder.append(this.values2);
        builder.append(", selectedPosition=");
        return StringBuilders.finishWith(builder, this.selectedPosition2, ")");
    }
}
