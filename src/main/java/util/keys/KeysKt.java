/*
 * Builds Key instances of a chosen KeyKind from strings or existing keys, and inverts
 * LinkedHashMaps.
 */
package util.keys;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class KeysKt {
    /**
     * Appends the string of KeyKinds.SUFFIX's value to value's string and tags the result with
     * SUFFIX's own kind; if that suffix value were "X", value "abc" would give "abcX".
     */
    public static final Key appendSuffix(KeyValue value) {
        KeyKind kind = KeyKinds.NAME;
        Key suffix = KeyKinds.SUFFIX;
        KeyKind suffixKind = suffix.kind;
        KeyValue combined = KeyValue.of(value.asString().concat(suffix.value().asString()));
        return new Key(suffixKind, combined);
    }

    public static final Key fromKey(String name) {
        KeyKind kind = KeyKinds.NAME;
        kind = KeyKinds.KEY;
        return new Key(kind, KeyValue.of(name));
    }

    public static final Key fromName(String name) {
        KeyKind kind = KeyKinds.NAME;
        kind = KeyKinds.NAME;
        return new Key(kind, KeyValue.of(name));
    }

    public static final Key fromTitle(String name) {
        KeyKind kind = KeyKinds.NAME;
        kind = KeyKinds.TITLE;
        return new Key(kind, KeyValue.of(name));
    }

    /**
     * Swaps each key with its value, keeping the input's iteration order; the capacity comes from
     * the entry count, with 16 as the floor. Duplicate values collapse: for {a=1, b=1} the later
     * put wins, giving {1=b}.
     */
    public static final LinkedHashMap invertMap(LinkedHashMap map) {
        Iterable entries = map.entrySet();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if(capacity < 16) {
            capacity = 16;
        }

        LinkedHashMap inverted = new LinkedHashMap(capacity);
        for(Object item: entries) {
            Object key = ((Map.Entry)item).getKey();
            inverted.put(((Map.Entry)item).getValue(), key);
        }

        return inverted;
    }

    /**
     * Always produces a NAME key, whatever kind the input has; a key whose value is "x" becomes
     * "Ux".
     */
    public static final Key withUPrefix(Key key) {
        KeyKind kind = KeyKinds.NAME;
        kind = KeyKinds.NAME;
        return new Key(kind, KeyValue.of("U".concat(key.value().asString())));
    }
}
