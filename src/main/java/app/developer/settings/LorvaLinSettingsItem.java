/*
 * A settings item that keeps its own copies of the enabled flag and value, and defines value
 * equality over them. The constructor hands its arguments to SettingsItem and also stores enabled
 * in enabled2 and value in name2; it does not set value2. getValue and isEnabled read these copies
 * rather than the inherited fields.
 */
package app.developer.settings;

import strings.StringBuilders;

import crash.reporting.LongHashing;

public final class LorvaLinSettingsItem extends SettingsItem {
    public boolean enabled2;
    public long value2;
    public int name2;

    @Override
    public int getValue()  {
        return this.name2;
    }

    @Override
    public boolean isEnabled()  {
        return this.enabled2;
    }

    /**
     * Equal only to another LorvaLinSettingsItem with the same name2, value2 and enabled2; the
     * inherited name string is not compared.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof LorvaLinSettingsItem)) {
            return false;
        }

        if(this.name2 != ((LorvaLinSettingsItem)other).name2) {
            return false;
        }

        if(this.value2 != ((LorvaLinSettingsItem)other).value2) {
            return false;
        }

        return this.enabled2 == ((LorvaLinSettingsItem)other).enabled2;
    }

    @Override
    public int hashCode() {
        int nameHash = Integer.hashCode(this.name2);
        // Hashes the same three fields that equals compares, so equal items get equal hash codes.
        return Boolean.hashCode(this.enabled2) + LongHashing.mix(nameHash * 0x1F, 0x1F, this.value2);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeveloperSettingsLorvaLinItem(name=");
        builder.append(this.name2);
        builder.append(", value=");
        builder.append(this.value2);
        builder.append(", isEnabled=");
        return StringBuilders.finishWith(builder, this.enabled2, ")");
    }

    public LorvaLinSettingsItem(String name, boolean enabled, int value) {
        super(name, enabled, value);
        this.enabled2 = enabled;
        this.name2 = value;
    }
}
