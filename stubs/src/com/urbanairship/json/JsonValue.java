/*
 * Stand-in for the push SDK's JsonValue (not the SDK), written from the app's calls: one JSON
 * value (null, string, boolean, number, map or list), parsed and written with org.json.
 */
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Parses JSON text; null or empty text gives NULL. */
    public static JsonValue parseString(String text) throws JsonException {
        if (text == null || text.isEmpty()) {
            return NULL;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            JsonValue parsed = wrap(tokener.nextValue());
            // Text left after the first value, as in "1 2", gives a JsonException in this stub,
            // while the SDK parses only the first value and ignores the rest.
            if (tokener.nextClean() != 0) {
                throw new JsonException("Unexpected text after the JSON value: " + text);
            }
            return parsed;
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string: " + text, e);
        }
    }

    /** Wraps a string, boolean, number, org.json value, map, list or JsonValue. */
    private static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof String || object instanceof Boolean || object instanceof JsonMap
                || object instanceof JsonList) {
            return new JsonValue(object);
        }
        if (object instanceof Number) {
            double number = ((Number) object).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new JsonException("Invalid number: " + object);
            }
            return new JsonValue(object);
        }
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, wrap(json.opt(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof JSONArray) {
            JSONArray json = (JSONArray) object;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(wrap(json.opt(i)));
            }
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                map.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof Iterable) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (Iterable<?>) object) {
                list.add(wrap(item));
            }
            return new JsonValue(new JsonList(list));
        }
        throw new JsonException("Unable to wrap " + object.getClass().getName());
    }

    /** The string, or an empty string for any other value. */
    public String optString() {
        return value instanceof String ? (String) value : "";
    }

    public boolean getBoolean(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float getFloat(float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double getDouble(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public JsonMap getMap() {
        return value instanceof JsonMap ? (JsonMap) value : null;
    }

    /** The map, or an empty map for any other value. */
    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY_MAP;
    }

    public JsonMap requireMap() throws JsonException {
        if (!(value instanceof JsonMap)) {
            throw new JsonException("Expected a map: " + this);
        }
        return (JsonMap) value;
    }

    /** The list, or an empty list for any other value. */
    public JsonList optList() {
        return value instanceof JsonList ? (JsonList) value : JsonList.EMPTY_LIST;
    }

    @Override
    public boolean equals(Object other) {
        // Numbers count as equal here only when their boxed types also match, so 1 as an Integer
        // and 1 as a Long differ, while the SDK compares numbers by value.
        return other instanceof JsonValue && Objects.equals(value, ((JsonValue) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return value.toString();
    }
}
