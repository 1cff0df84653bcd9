/*
 * Keeps a LinkedHashMap in a final field: the reference is fixed when the object is built, but the
 * map's entries can still change.
 */
package analytics.storage;

import java.util.LinkedHashMap;

public final class CachedEventMap {
    public final LinkedHashMap eventMap;

    public CachedEventMap(LinkedHashMap eventMap) {
        super();
        this.eventMap = eventMap;
    }
}
