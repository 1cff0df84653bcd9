// Part of the stand-in for the app's listings backend (see ApiServer): the listings and locations
// read from listings.json, and the search, count and location look-ups computed over them.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Read-only data of the stand-in backend. Field names are those of the app's models. */
final class Catalog {

    /** Location types as the app sorts them (department, town with all postal codes, town, district). */
    static final int DEPARTMENT = 1, TOWN = 2, DISTRICT = 3, TOWN_ALL_POSTAL_CODES = 99;

    final Map<String, JsonObject> listings = new LinkedHashMap<>();
    final List<JsonObject> locations = new ArrayList<>();

    static Catalog load(Path file) {
        if (!Files.isRegularFile(file)) {
            throw new IllegalStateException("stub data file not found: " + file.toAbsolutePath()
                    + " (set -Dstub.data=PATH or run from the project root)");
        }
        try {
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            Catalog c = new Catalog();
            for (JsonElement e : root.getAsJsonArray("listings")) {
                JsonObject l = e.getAsJsonObject();
                c.listings.put(str(l, "id"), l);
            }
            for (JsonElement e : root.getAsJsonArray("locations")) c.locations.add(e.getAsJsonObject());
            return c;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read stub data file " + file + ": " + e, e);
        }
    }

    // ---- listings -------------------------------------------------------------------------

    /** The listings that satisfy the criteria (SearchCriteria JSON, may be null), sorted by sortBy. */
    List<JsonObject> search(JsonObject criteria, int sortBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : listings.values()) if (matches(l, criteria == null ? new JsonObject() : criteria)) out.add(l);
        out.sort(comparator(sortBy));
        return out;
    }

    /**
     * sortBy values, in the order of the app's sort options (DEFAULT, NEW_TO_OLD, LOW_TO_HIGH,
     * HIGH_TO_LOW, SMALL_TO_LARGE, LARGE_TO_SMALL): 0 promoted first then most recently updated,
     * 1 newest online first, 2 price ascending, 3 price descending, 4 area ascending, 5 area
     * descending. Any other value sorts as 0. Ties go by id.
     */
    static Comparator<JsonObject> comparator(int sortBy) {
        Comparator<JsonObject> byId = Comparator.comparing(l -> str(l, "id"));
        Comparator<JsonObject> c;
        switch (sortBy) {
            case 1: c = Comparator.comparingLong((JsonObject l) -> lng(l, "firstOnlineDate")).reversed(); break;
            case 2: c = Comparator.comparingInt(l -> num(l, "price")); break;
            case 3: c = Comparator.comparingInt((JsonObject l) -> num(l, "price")).reversed(); break;
            case 4: c = Comparator.comparingInt(l -> num(l, "area")); break;
            case 5: c = Comparator.comparingInt((JsonObject l) -> num(l, "area")).reversed(); break;
            default:
                c = Comparator.comparingInt((JsonObject l) -> num(l, "promotionType", 99) == 99 ? 1 : 0)
                        .thenComparing(Comparator.comparingLong((JsonObject l) -> lng(l, "updateDate")).reversed());
        }
        return c.thenComparing(byId);
    }

    boolean matches(JsonObject l, JsonObject c) {
        if (!inSet(ints(c, "transactionTypesIds"), num(l, "transactionTypeId"))) return false;
        if (!inSet(ints(c, "propertyTypesIds"), num(l, "propertyTypeId"))) return false;
        // Room and bedroom choices: 5 stands for "5 or more", as the app builds them.
        if (!inSet(ints(c, "rooms"), Math.min(num(l, "rooms"), 5))) return false;
        if (!inSet(ints(c, "bedrooms"), Math.min(num(l, "bedrooms"), 5))) return false;
        Integer furnishing = integer(c, "furnishingState");  // 0 unfurnished, 1 furnished, 2 either
        if (furnishing != null && (furnishing == 0 || furnishing == 1) && num(l, "furnishingState", -1) != furnishing) return false;
        if (!inRange(num(l, "price"), integer(c, "priceMin"), integer(c, "priceMax"))) return false;
        if (!inRange(num(l, "area"), integer(c, "areaMin"), integer(c, "areaMax"))) return false;
        if (bool(c, "pictureOnly") && arr(l, "photos").size() == 0) return false;
        List<String> ids = strings(c, "listingsIds");
        if (!ids.isEmpty() && !ids.contains(str(l, "id"))) return false;
        String text = norm(str(l, "description") + " " + str(l, "propertyType") + " " + str(l, "city") + " "
                + str(l, "district") + " " + str(l, "zipCode") + " " + str(l, "reference"));
        for (String term : strings(c, "fullText")) if (!text.contains(norm(term))) return false;
        JsonArray places = arr(c, "locations");
        if (places.size() > 0) {
            double radiusKm = dbl(c, "enlargementDistance");
            boolean any = false;
            for (JsonElement p : places) {
                if (p.isJsonObject() && placeHolds(resolve(p.getAsJsonObject()), l, radiusKm)) { any = true; break; }
            }
            if (!any) return false;
        }
        return true;
    }

    /** The known place with the same id (and type, when given), else the place as sent. */
    JsonObject resolve(JsonObject sent) {
        JsonObject known = location(str(sent, "id"), num(sent, "type"));
        return known != null ? known : sent;
    }

    JsonObject location(String id, int type) {
        for (JsonObject p : locations) {
            if (str(p, "id").equals(id) && (type == 0 || num(p, "type") == type)) return p;
        }
        return null;
    }

    /** Whether a listing lies in a place, or within radiusKm of it when radiusKm is positive. */
    boolean placeHolds(JsonObject place, JsonObject l, double radiusKm) {
        String zip = str(l, "zipCode"), city = norm(str(l, "city")), name = norm(str(place, "name"));
        String cp = str(place, "postalCode");
        boolean inside;
        switch (num(place, "type")) {
            case DEPARTMENT: inside = !cp.isEmpty() && zip.startsWith(cp); break;
            case TOWN_ALL_POSTAL_CODES: inside = city.equals(name); break;
            case TOWN: inside = cp.isEmpty() ? city.equals(name) : zip.equals(cp) && name.startsWith(city); break;
            case DISTRICT: inside = norm(str(l, "district")).equals(name) && (cp.isEmpty() || zip.equals(cp)); break;
            default: inside = city.equals(name) || (!cp.isEmpty() && zip.equals(cp));
        }
        if (inside || radiusKm <= 0) return inside;
        JsonObject town = townOf(l);
        double lat = dbl(place, "latitude"), lon = dbl(place, "longitude");
        if (town == null || lat == 0 || lon == 0) return false;
        return distanceKm(lat, lon, dbl(town, "latitude"), dbl(town, "longitude")) <= radiusKm;
    }

    /** The town location (type 2) a listing belongs to, found by postal code and name. */
    JsonObject townOf(JsonObject l) {
        for (JsonObject p : locations) {
            if (num(p, "type") == TOWN && str(p, "postalCode").equals(str(l, "zipCode"))
                    && norm(str(p, "name")).startsWith(norm(str(l, "city")))) return p;
        }
        return null;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- locations ------------------------------------------------------------------------

    /**
     * Places whose name (or a word of it) starts with the typed text, or whose postal code starts
     * with it; accents and case are ignored. Exact names first, then by the app's type order
     * (departments, towns with all postal codes, towns, districts), then by name.
     */
    List<JsonObject> searchLocations(String typed) {
        String q = norm(typed);
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (JsonObject p : locations) {
            String name = norm(str(p, "name"));
            boolean hit = name.startsWith(q) || (" " + name).contains(" " + q) || (!str(p, "postalCode").isEmpty()
                    && str(p, "postalCode").startsWith(q.replace(" ", "")));
            if (hit) out.add(p);
        }
        List<Integer> order = List.of(DEPARTMENT, TOWN_ALL_POSTAL_CODES, TOWN, DISTRICT);
        out.sort(Comparator.comparingInt((JsonObject p) -> norm(str(p, "name")).equals(q) ? 0 : 1)
                .thenComparingInt(p -> order.indexOf(num(p, "type")) < 0 ? 9 : order.indexOf(num(p, "type")))
                .thenComparing(p -> norm(str(p, "name"))));
        return out;
    }

    // ---- JSON helpers (absent and null read as empty) -------------------------------------

    static String norm(String s) {
        String t = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return t.toLowerCase(Locale.FRANCE).replaceAll("[^a-z0-9]+", " ").trim();
    }

    static JsonElement get(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static Integer integer(JsonObject o, String k) {
        JsonElement e = get(o, k);
        try {
            return e != null && e.isJsonPrimitive() ? (int) Math.round(e.getAsDouble()) : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static int num(JsonObject o, String k) { return num(o, k, 0); }

    static int num(JsonObject o, String k, int dflt) { Integer v = integer(o, k); return v == null ? dflt : v; }

    static long lng(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : 0;
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : 0;
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** An int array, or null when the key is absent or null (no filter). */
    static int[] ints(JsonObject o, String k) {
        JsonElement e = get(o, k);
        if (e == null || !e.isJsonArray()) return null;
        JsonArray a = e.getAsJsonArray();
        int[] out = new int[a.size()];
        for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsInt();
        return out;
    }

    /** A string list; a single string reads as a one-element list, blanks are dropped. */
    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(o, k);
        if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        out.removeIf(s -> s.isBlank());
        return out;
    }

    /** An empty or absent set filters nothing. */
    static boolean inSet(int[] set, int v) {
        if (set == null || set.length == 0) return true;
        for (int x : set) if (x == v) return true;
        return false;
    }

    static boolean inRange(int v, Integer min, Integer max) {
        return (min == null || min <= 0 || v >= min) && (max == null || max <= 0 || v <= max);
    }
}
