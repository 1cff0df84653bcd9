/*
 * A section header item whose identity is its int sectionTitle alone: equals, hashCode and
 * toString all come from that one field, so two headers with the same title are equal and hash
 * alike.
 */
package app.developer.settings;

import strings.StringBuilders;

public final class SectionSettingsItem extends BaseSettingsItem {
    public final int sectionTitle;

    public SectionSettingsItem(int sectionTitle) {
        super();
        this.sectionTitle = sectionTitle;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SectionSettingsItem)) {
            return false;
        }

        return this.sectionTitle == ((SectionSettingsItem)other).sectionTitle;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.sectionTitle);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeveloperSettingsSectionItem(sectionTitle=");
        return StringBuilders.finishWith(builder, this.sectionTitle, ")");
    }
}
