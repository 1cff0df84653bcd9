/*
 * Stand-in for the push SDK's JsonMap (not the SDK), written from the app's calls: a JSON object
 * whose values are JsonValues, in insertion order.
 */
package com.urbanairship.json;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMap implements Iterable<Map.Entry<String, JsonValue>> {
    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? Collections.emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /** The value for the key, or null when the key is absent. */
    public JsonValue get(String key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return map.entrySet().iterator();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonMap && map.equals(((JsonMap) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    /** The map as JSON text. */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(JSONObject.quote(entry.getKey()))
                    .append(':')
                    .append(entry.getValue());
        }
        return json.append('}').toString();
    }
}
