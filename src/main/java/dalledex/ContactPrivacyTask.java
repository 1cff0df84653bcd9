package dalledex;

import core.Component;
import core.PreferenceStore;

import remotedata.ContactPrivacyState;
import remotedata.ItemType;
import remotedata.PrivacyItem;

import scheduling.TaskRunner;

import java.util.Iterator;

/**
 * Runs one of two actions chosen by kind: 0 expects target to be an AirshipDalleDex, any other
 * value a ContactPrivacyState, so a mismatched target fails with ClassCastException.
 */
public final class ContactPrivacyTask implements TaskRunner.Task {

    public final int kind;

    public final Component target;

    public ContactPrivacyTask(Component component, int i) {
        this.kind = i;
        this.target = component;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AirshipDalleDex) this.target).refresh();
                return;
            default:
                ContactPrivacyState this_run = (ContactPrivacyState) this.target;
                Boolean it = this_run.config.settings.current().enabled;
                boolean enabled;
                // A null enabled setting counts as disabled.
                if (it != null) {
                    enabled = it;
                } else {
                    enabled = false;
                }
                // Keeps the stored flag of the first contact item in line with the current setting.
                Iterator iterator = ((Iterable) this_run.items).iterator();
                Object item;
                do {
                    if (!iterator.hasNext()) {
                        item = null;
                        break;
                    }
                    item = iterator.next();
                } while (((PrivacyItem) item).type != ItemType.CONTACT);
                PrivacyItem contactItem = (PrivacyItem) item;
                if (contactItem != null) {
                    PreferenceStore store = contactItem.store;
                    boolean defaultValue = contactItem.defaultValue;
                    String key = contactItem.key;
                    // Writes only when the stored value, read with the item's own default,
                    // differs, so an unchanged setting causes no store write.
                    if (store.getBoolean(key, defaultValue) != enabled) {
                        store.putBoolean(key, enabled);
                    }
                }
                // Items are updated and listeners notified even when no contact item exists.
                this_run.updateItems();
                this_run.notifyChanged();
                return;
        }
    }
}
