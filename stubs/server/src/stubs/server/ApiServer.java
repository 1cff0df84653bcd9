// A stand-in for the app's listings backend, which cannot be reached from here. It serves the
// app's relative paths on 127.0.0.1 and computes every answer from the request and from the data
// file (listings.json): search, count, details, locations, projects (alerts), device registration,
// contact requests and listing tracking events, and the pictures that the data names (each a plain
// colour). Tests start it in-process; `main` runs it on its own.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static stubs.server.Catalog.*;

public final class ApiServer {

    /** One request as received, for tests to inspect. */
    public record Request(String method, String path, String body) {}

    private record Failure(String pathPrefix, int status) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 .()-]{6,20}");
    /** The host under which the data names its photos and agency logos; this server answers them under photos/. */
    private static final String PHOTO_HOST = "https://photos.listings.example/";

    private final Catalog catalog;
    private final HttpServer http;
    private final ExecutorService executor;

    private final List<Failure> failures = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();  // by projectId
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();   // by deviceUUID, else token
    private final List<JsonObject> contacts = new ArrayList<>();
    private int nextProject = 1, nextDevice = 1, nextContact = 1;

    private ApiServer(Catalog catalog, int port) throws IOException {
        this.catalog = catalog;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data file of -Dstub.data or the default. */
    public static ApiServer start(int port) {
        return start(port, Path.of(System.getProperty("stub.data", "stubs/server/listings.json")));
    }

    public static ApiServer start(int port, Path dataFile) {
        try {
            ApiServer s = new ApiServer(Catalog.load(dataFile), port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/": the app appends its relative paths to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The next request, whatever its path, is answered with this HTTP status. */
    public void failNext(int status) {
        failNext(status, 1);
    }

    /** The next `times` requests are answered with this HTTP status. */
    public synchronized void failNext(int status, int times) {
        for (int i = 0; i < times; i++) failures.add(new Failure("", status));
    }

    /** The next request whose path starts with pathPrefix (e.g. "v3/listings/") gets this status. */
    public synchronized void failNext(String pathPrefix, int status) {
        failures.add(new Failure(trim(pathPrefix), status));
    }

    public synchronized void clearFailures() {
        failures.clear();
    }

    /** Requests received so far (the last 1000), oldest first, paths without the leading "/". */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Contact requests accepted so far, as sent plus contactId. */
    public synchronized List<JsonObject> contacts() {
        return copies(contacts);
    }

    /** Projects (alerts) held, with projectId, deviceId, searchAppUUID, name, searchCriterias. */
    public synchronized List<JsonObject> projects() {
        return copies(projects.values());
    }

    /** Device registrations held, as sent plus deviceId. */
    public synchronized List<JsonObject> devices() {
        return copies(devices.values());
    }

    /** Forgets requests, failures, projects, devices and contacts. */
    public synchronized void reset() {
        failures.clear();
        requests.clear();
        projects.clear();
        devices.clear();
        contacts.clear();
        nextProject = nextDevice = nextContact = 1;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub API server listening on " + s.baseUrl() + " (Ctrl-C to stop)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- dispatch -------------------------------------------------------------------------

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private record Reply(int status, JsonElement body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = trim(URI.create(ex.getRequestURI().getRawPath()).getPath());
            if (path.startsWith("photos/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Failure failure = record(method, path, body);
            if (failure != null) {
                reply = new Reply(failure.status(), errors("stub_failure", null, "Injected failure " + failure.status()));
            } else {
                reply = route(method, path, body);
            }
        } catch (HttpError e) {
            String code = e.status == 404 ? "not_found" : e.status == 405 ? "method_not_allowed" : "bad_request";
            reply = new Reply(e.status, errors(code, null, e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(400, errors("bad_request", null, "Malformed request: " + e.getMessage()));
        }
        String json = GSON.toJson(reply.body()).replace(PHOTO_HOST, baseUrl() + "photos/");
        send(ex, reply.status(), "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A picture of one plain colour, chosen by its path: each listing's photos and each logo differ. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.45f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Logs the request and takes the first pending failure that applies to it. */
    private synchronized Failure record(String method, String path, String body) {
        requests.add(new Request(method, path, body));
        if (requests.size() > 1000) requests.remove(0);  // bounded when run on its own
        if (path.startsWith("__stub/")) return null;
        for (int i = 0; i < failures.size(); i++) {
            if (path.startsWith(failures.get(i).pathPrefix())) return failures.remove(i);
        }
        return null;
    }

    private Reply route(String method, String path, String body) {
        switch (path) {
            case "v3/listings/search": need(method, "POST"); return ok(search(parseObject(body)));
            case "v2/listings/count": need(method, "POST"); return ok(count(parseObject(body)));
            case "v2/locations/search": need(method, "POST"); return ok(searchLocations(parseObject(body)));
            case "v2/locations/getlocations": need(method, "POST"); return ok(getLocations(parseObject(body)));
            case "v2/project":
                if (method.equals("DELETE")) return deleteProjects(parse(body));
                need(method, "POST");
                return postProjects(parse(body));
            case "v2/project/reset": need(method, "POST"); return resetProject(parseObject(body));
            case "v2/project/device": need(method, "POST"); return ok(registerDevice(parseObject(body)));
            case "v2/contact": need(method, "POST"); return contact(parseObject(body));
            case "v1/tracking": need(method, "POST"); return ok(tracking(parseObject(body)));
            case "__stub/fail": need(method, "POST"); return stubFail(parseObject(body));
            default:
        }
        if (path.startsWith("v3/listings/") && path.indexOf('/', "v3/listings/".length()) < 0) {
            need(method, "GET");
            String id = java.net.URLDecoder.decode(path.substring("v3/listings/".length()), StandardCharsets.UTF_8);
            JsonObject listing = catalog.listings.get(id);
            if (listing == null) throw new HttpError(404, "No listing " + id);
            return ok(listing);
        }
        throw new HttpError(404, "No endpoint " + method + " /" + path);
    }

    // ---- listings -------------------------------------------------------------------------

    /** SearchState: listingSearchCriterias + searchParameters{limit, offset, sortBy} -> ListingsPageResponse. */
    private JsonObject search(JsonObject state) {
        JsonObject params = obj(state, "searchParameters");
        int limit = num(params, "limit", 20), offset = Math.max(0, num(params, "offset", 0));
        if (limit <= 0) limit = 20;
        List<JsonObject> all = catalog.search(obj(state, "listingSearchCriterias"), num(params, "sortBy", 0));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) items.add(all.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalCount", all.size());
        pagination.addProperty("pageCount", (all.size() + limit - 1) / limit);
        pagination.addProperty("pageSize", limit);
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("pagination", pagination);
        return out;
    }

    /** SearchState -> SearchCountResponse{totalResults}. */
    private JsonObject count(JsonObject state) {
        JsonObject out = new JsonObject();
        out.addProperty("totalResults", catalog.search(obj(state, "listingSearchCriterias"), 0).size());
        return out;
    }

    // ---- locations ------------------------------------------------------------------------

    /** LocationSearchState: locationSearchCriterias{fullText} + searchParameters -> LocationsPayload. */
    private JsonObject searchLocations(JsonObject state) {
        JsonObject params = obj(state, "searchParameters");
        int limit = num(params, "limit", 20), offset = Math.max(0, num(params, "offset", 0));
        if (limit <= 0) limit = 20;
        List<String> typed = strings(obj(state, "locationSearchCriterias"), "fullText");
        List<JsonObject> hits = catalog.searchLocations(String.join(" ", typed));
        JsonArray locations = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + limit); i++) locations.add(hits.get(i));
        JsonObject out = new JsonObject();
        out.add("locations", locations);
        return out;
    }

    /** GetLocationsRequest{locations:[{id, type}]} -> GetLocationsResponse, unknown ones left out. */
    private JsonObject getLocations(JsonObject request) {
        JsonArray locations = new JsonArray();
        for (JsonElement e : arr(request, "locations")) {
            if (!e.isJsonObject()) continue;
            JsonObject p = catalog.location(str(e.getAsJsonObject(), "id"), num(e.getAsJsonObject(), "type"));
            if (p != null) locations.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("locations", locations);
        return out;
    }

    // ---- projects and devices -------------------------------------------------------------

    /**
     * A list of project requests {deviceId, searchAppUUID, name, searchCriterias} creates (or, for
     * a known deviceId + searchAppUUID, updates) projects; a list of strings looks projects up by
     * projectId or searchAppUUID. Both answer {result:[{projectId, searchAppUUID, totalCount}], errors}.
     */
    private synchronized Reply postProjects(JsonElement body) {
        JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : single(body);
        JsonArray result = new JsonArray(), errs = new JsonArray();
        boolean lookups = list.size() > 0;
        for (int i = 0; i < list.size(); i++) {
            JsonElement e = list.get(i);
            lookups &= e.isJsonPrimitive();
            if (e.isJsonPrimitive()) {
                JsonObject p = findProject(e.getAsString());
                if (p == null) errs.add(error("not_found", String.valueOf(i), "No project " + e.getAsString()));
                else result.add(projectResult(p));
                continue;
            }
            JsonObject req = e.isJsonObject() ? e.getAsJsonObject() : null;
            JsonObject criteria = obj(req, "searchCriterias");
            if (criteria == null) {
                errs.add(error("required", i + ".searchCriterias", "searchCriterias is required"));
                continue;
            }
            int deviceId = num(req, "deviceId");
            String uuid = str(req, "searchAppUUID").isEmpty() ? UUID.randomUUID().toString() : str(req, "searchAppUUID");
            JsonObject p = null;
            for (JsonObject q : projects.values()) {
                if (str(q, "searchAppUUID").equals(uuid) && num(q, "deviceId") == deviceId) p = q;
            }
            if (p == null) {
                p = new JsonObject();
                p.addProperty("projectId", String.valueOf(nextProject++));
                p.addProperty("createdAt", System.currentTimeMillis());
                projects.put(str(p, "projectId"), p);
            }
            p.addProperty("deviceId", deviceId);
            p.addProperty("searchAppUUID", uuid);
            p.addProperty("name", str(req, "name"));
            p.add("searchCriterias", criteria.deepCopy());
            result.add(projectResult(p));
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("errors", errs);
        return new Reply(result.size() > 0 ? 200 : lookups ? 404 : 400, out);
    }

    /** {projectId, ...} (ProjectResetRequest): marks the project's results as seen from now on. */
    private synchronized Reply resetProject(JsonObject req) {
        String id = str(req, "projectId");
        if (id.isEmpty()) throw new HttpError(400, "projectId is required");
        JsonObject p = findProject(id);
        if (p == null) throw new HttpError(404, "No project " + id);
        p.addProperty("resetAt", System.currentTimeMillis());
        if (!str(req, "userId").isEmpty()) p.addProperty("userId", str(req, "userId"));
        JsonObject result = projectResult(p);
        result.addProperty("resetAt", lng(p, "resetAt"));
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("errors", new JsonArray());
        return ok(out);
    }

    /** DELETE v2/project, [{deviceId, projectId, appName}] (DeleteProjectData) -> {result:[{projectId}], errors}. */
    private synchronized Reply deleteProjects(JsonElement body) {
        JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : single(body);
        JsonArray result = new JsonArray(), errs = new JsonArray();
        for (JsonElement e : list) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "projectId") : e.getAsString();
            if (projects.remove(id) == null) {
                errs.add(error("not_found", "projectId", "No project " + id));
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("projectId", id);
                result.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("errors", errs);
        return new Reply(result.size() == 0 ? 404 : 200, out);
    }

    private JsonObject findProject(String idOrUuid) {
        JsonObject p = projects.get(idOrUuid);
        if (p != null) return p;
        for (JsonObject q : projects.values()) if (str(q, "searchAppUUID").equals(idOrUuid)) return q;
        return null;
    }

    private JsonObject projectResult(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("projectId", str(p, "projectId"));
        r.addProperty("searchAppUUID", str(p, "searchAppUUID"));
        r.addProperty("totalCount", catalog.search(obj(p, "searchCriterias"), 0).size());
        return r;
    }

    /** PushRegistrationRequest -> RegisterDeviceResponse{result:{deviceId}}; one id per deviceUUID. */
    private synchronized JsonObject registerDevice(JsonObject req) {
        String token = str(req, "deviceToken");
        if (token.isBlank()) throw new HttpError(400, "deviceToken is required");
        String key = str(req, "deviceUUID").isEmpty() ? "token:" + token : str(req, "deviceUUID");
        JsonObject known = devices.get(key);
        int id = known != null ? num(known, "deviceId") : nextDevice++;
        JsonObject stored = req.deepCopy();
        stored.addProperty("deviceId", id);
        devices.put(key, stored);
        JsonObject result = new JsonObject();
        result.addProperty("deviceId", id);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    /** TrackingRequest{events:[{category, action, label, date, classified:{id}}]} -> {received: n}; each event names a listing. */
    private static JsonObject tracking(JsonObject req) {
        JsonArray events = arr(req, "events");
        if (events.isEmpty()) throw new HttpError(400, "events are required");
        for (JsonElement e : events) {
            if (str(obj(e.getAsJsonObject(), "classified"), "id").isBlank()) throw new HttpError(400, "classified.id is required");
        }
        JsonObject out = new JsonObject();
        out.addProperty("received", events.size());
        return out;
    }

    // ---- contact --------------------------------------------------------------------------

    /**
     * ContactRequest{email, firstName, lastName, listingId, message, phone}: listingId must name a
     * listing (else 404); lastName, a valid email and message are required, phone too when the
     * listing has isPhoneMandatory; firstName is optional (the app always sends it empty).
     */
    private synchronized Reply contact(JsonObject req) {
        String listingId = str(req, "listingId");
        JsonArray errs = new JsonArray();
        if (listingId.isBlank()) errs.add(error("required", "listingId", "listingId is required"));
        JsonObject listing = catalog.listings.get(listingId);
        if (!listingId.isBlank() && listing == null) throw new HttpError(404, "No listing " + listingId);
        if (str(req, "lastName").isBlank()) errs.add(error("required", "lastName", "lastName is required"));
        String email = str(req, "email").trim();
        if (email.isEmpty()) errs.add(error("required", "email", "email is required"));
        else if (!EMAIL.matcher(email).matches()) errs.add(error("invalid", "email", "email is not valid"));
        if (str(req, "message").isBlank()) errs.add(error("required", "message", "message is required"));
        String phone = str(req, "phone").trim();
        if (phone.isEmpty() && listing != null && bool(listing, "isPhoneMandatory")) {
            errs.add(error("required", "phone", "phone is required for this listing"));
        } else if (!phone.isEmpty() && !PHONE.matcher(phone).matches()) {
            errs.add(error("invalid", "phone", "phone is not valid"));
        }
        if (errs.size() > 0) {
            JsonObject out = new JsonObject();
            out.add("errors", errs);
            return new Reply(400, out);
        }
        JsonObject stored = req.deepCopy();
        stored.addProperty("contactId", String.valueOf(nextContact++));
        contacts.add(stored);
        JsonObject result = new JsonObject();
        result.addProperty("contactId", str(stored, "contactId"));
        result.addProperty("listingId", listingId);
        result.addProperty("agencyName", str(listing, "agencyName"));
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("errors", new JsonArray());
        return ok(out);
    }

    /** POST __stub/fail {"status": 500, "times": 1, "path": "v3/listings/"}: failNext over HTTP. */
    private synchronized Reply stubFail(JsonObject req) {
        int status = num(req, "status", 500), times = Math.max(1, num(req, "times", 1));
        for (int i = 0; i < times; i++) failures.add(new Failure(trim(str(req, "path")), status));
        JsonObject out = new JsonObject();
        out.addProperty("pending", failures.size());
        return ok(out);
    }

    // ---- helpers --------------------------------------------------------------------------

    private static void need(String method, String expected) {
        if (!method.equals(expected)) throw new HttpError(405, "Use " + expected);
    }

    private static JsonElement parse(String body) {
        if (body.isBlank()) throw new HttpError(400, "A JSON body is required");
        return JsonParser.parseString(body);
    }

    private static JsonObject parseObject(String body) {
        JsonElement e = parse(body);
        if (!e.isJsonObject()) throw new HttpError(400, "A JSON object is required");
        return e.getAsJsonObject();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static JsonObject error(String code, String field, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        if (field != null) e.addProperty("field", field);
        e.addProperty("message", message);
        return e;
    }

    private static JsonObject errors(String code, String field, String message) {
        JsonArray a = new JsonArray();
        a.add(error(code, field, message));
        JsonObject out = new JsonObject();
        out.add("errors", a);
        return out;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) out.add(o.deepCopy());
        return Collections.unmodifiableList(out);
    }
}
