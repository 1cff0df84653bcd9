/*
 * Stand-in for the push SDK's JsonList (not the SDK), written from the app's calls: a JSON array
 * of JsonValues.
 */
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class JsonList implements Iterable<JsonValue> {
    public static final JsonList EMPTY_LIST = new JsonList(null);

    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        this.list = list == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return list.iterator();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonList && list.equals(((JsonList) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    /** The list as JSON text. */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("[");
        for (JsonValue value : list) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(value);
        }
        return json.append(']').toString();
    }
}
