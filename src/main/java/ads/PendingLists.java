/*
 * Holds two mutable lists, pending items and pending listeners, each starting empty.
 */
package ads;

import java.util.ArrayList;

public final class PendingLists {
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList pendingListeners = new ArrayList();

    public PendingLists() {
        new ArrayList();
    }
}
