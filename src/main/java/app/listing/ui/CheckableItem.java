/*
 * Bindable item with a checked flag that notifies observers under the property name isChecked
 * whenever it is set. Subclasses can override the count, the maximum count and reset, which by
 * default return zero, return null and do nothing.
 */
package app.listing.ui;

import app.service.ServiceLocator;

public class CheckableItem extends ServiceLocator {
    public boolean checked = false;

    public final void setChecked(boolean checked) {
        this.checked = checked;
        this.notifyPropertyChanged("isChecked");
    }

    public boolean isChecked() {
        return this.checked;
    }

    public Integer getMaxCount() {
        return null;
    }

    public int getCount() {
        return 0;
    }

    public void reset() {
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode use only the checked flag and getCount, so items of different
        // subclasses compare equal whenever both match.
        if (obj instanceof CheckableItem) {
            CheckableItem that = (CheckableItem) obj;
            return that.checked == this.checked && that.getCount() == this.getCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.checked);
        result = result * 31 + this.getCount();
        return result;
    }
}
