/*
 * Builds read-only raw maps for the injectors, or gives the shared empty one.
 */
package app.collections;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps for the injectors: the empty one, and one built from alternating keys and values.
 */
public final class ClassMap {

    public static final Map EMPTY = Collections.emptyMap();

    public static Map create(int size, Object[] entries, Object builder) {
        Map map = new HashMap(size);
        for (int i = 0; i < size; i++) {
            // Keys and values alternate, so size 2 reads entries[0] to entries[3]; a repeated key
            // keeps its last value.
            map.put(entries[2 * i], entries[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
