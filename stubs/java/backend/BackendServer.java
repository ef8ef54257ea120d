package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stands in for the app's PHP backend (the endpoints that UrlBuilder builds, under /api/). It reads
 * its data from a seed file (default stubs/data/seed.json, or the system property backend.seed)
 * and computes every answer from that data and what was posted: paging, ordering, category
 * filter, search, newer-than, related items, comments, users, likes and downloads, all kept in
 * memory. Answers are HTTP 200 JSON objects with a "status" of "ok" or "error".
 * Run alone: {@code main <port>}; tests call {@link #start(int)} with 0 for a free port.
 */
public class BackendServer implements HttpHandler {

    private static final String[] USER_FIELDS = {"display_name", "photo_url", "location",
            "identifier", "first_name", "last_name", "gender", "birthday", "email",
            "email_verified", "provider", "profile_url"};

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> items = new ArrayList<>();
    private final Map<Integer, JsonObject> itemsById = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int nextCommentId = 1;
    private int nextUserId = 1;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.getPort() + "/api/");
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("backend.seed", "stubs/data/seed.json"));
    }

    private BackendServer(int port, String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.add(item);
            itemsById.put(item.get("id").getAsInt(), item);
            List<JsonElement> comments = item.getAsJsonArray("comments").asList();
            comments.sort(newestComment());
            for (JsonElement c : comments) {
                c.getAsJsonObject().addProperty("post_id", item.get("id").getAsInt());
                nextCommentId = Math.max(nextCommentId, c.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "user_id"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("likes").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                likesOf(e.getKey()).add(id.getAsString());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length()).split("/")[0];
        JsonObject answer;
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            answer = answer(name, params);
        } catch (RuntimeException e) {
            answer = error(String.valueOf(e));
        }
        int status = answer == null ? 404 : 200;
        byte[] body = (answer == null ? error("no endpoint " + name) : answer).toString()
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer of one endpoint, or null when there is no such endpoint. */
    private JsonObject answer(String name, Map<String, String> p) {
        String lang = language(p.get("lang"));
        JsonObject versions = seed.getAsJsonObject("versions");
        JsonObject o = ok();
        switch (name) {
            case "init.php":
                o.addProperty("token", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                o.addProperty("language", lang);
                for (String key : versions.keySet()) {
                    o.add(key, versions.get(key));
                }
                return o;
            case "get_translations.php":
                JsonObject all = seed.getAsJsonObject("translations");
                JsonObject own = all.getAsJsonObject(lang);
                JsonArray labels = new JsonArray();
                for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(defaultLanguage()).entrySet()) {
                    JsonObject label = new JsonObject();
                    label.addProperty("key", e.getKey());
                    label.add("value", own != null && own.has(e.getKey()) ? own.get(e.getKey()) : e.getValue());
                    labels.add(label);
                }
                return versioned(o, versions, "translations", lang, "labels", labels);
            case "get_langs.php":
                o.add("languages", seed.get("languages"));
                return o;
            case "get_categories.php":
                List<JsonElement> categories = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    categories.add(localized(e.getAsJsonObject(), lang));
                }
                versioned(o, versions, "categories", lang, null, null);
                return page(o, "categories", categories, p);
            case "get_pages.php":
                JsonArray pages = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("pages")) {
                    pages.add(localized(e.getAsJsonObject(), lang));
                }
                return versioned(o, versions, "pages", lang, "pages", pages);
            case "get_home.php":
                return items(o, null, order(p.get("order_by")), p);
            case "get_posts.php":
                String term = p.get("search_term");
                if (term != null && !term.trim().isEmpty()) {
                    String[] terms = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
                    return items(o, item -> matches(text(item), terms),
                            Comparator.comparing((JsonObject item) -> !matches(
                                    str(item, "title").toLowerCase(Locale.ROOT), terms))
                                    .thenComparing(order("fresh")), p);
                }
                if (p.containsKey("category_id")) {
                    JsonElement category = new JsonPrimitive(num(p, "category_id", -1));
                    return items(o, item -> item.getAsJsonArray("categories").contains(category),
                            order("fresh"), p);
                }
                return items(o, null, order(p.get("order_by")), p);
            case "get_related.php":
                JsonObject of = itemsById.get(num(p, "post_id", -1));
                Map<JsonObject, Integer> shared = new HashMap<>();
                for (JsonObject item : items) {
                    int n = 0;
                    for (JsonElement c : item.getAsJsonArray("categories")) {
                        n += of != null && item != of && of.getAsJsonArray("categories").contains(c) ? 1 : 0;
                    }
                    shared.put(item, n);
                }
                return items(o, item -> shared.getOrDefault(item, 0) > 0,
                        Comparator.comparing((JsonObject item) -> -shared.get(item))
                                .thenComparing(order("rating")), p);
            case "get_comments.php":
                JsonObject item = itemsById.get(num(p, "post_id", -1));
                return page(o, "comments", item == null ? new ArrayList<JsonElement>()
                        : item.getAsJsonArray("comments").asList(), p);
            case "submit_comment.php":
                return submitComment(p);
            case "get_user.php":
                return profile(user(p.get("user_id")));
            case "add_user.php":
                JsonObject user = null;
                for (JsonObject u : users.values()) {
                    user = p.get("identifier").equals(str(u, "identifier")) ? u : user;
                }
                boolean known = user != null;
                while (!known && users.containsKey(String.valueOf(nextUserId))) {
                    nextUserId++;
                }
                user = known ? user : user(String.valueOf(nextUserId));
                for (String field : USER_FIELDS) {
                    if (p.containsKey(field) && !(known && field.equals("display_name"))) {
                        user.addProperty(field, p.get(field));
                    }
                }
                return profile(user);
            case "save_user.php":
                JsonObject saved = user(p.get("user_id"));
                saved.addProperty("display_name", p.get("display_name"));
                saved.addProperty("phone", p.get("phone"));
                for (JsonObject i : items) {
                    for (JsonElement c : i.getAsJsonArray("comments")) {
                        if (str(saved, "user_id").equals(str(c.getAsJsonObject(), "user_id"))) {
                            c.getAsJsonObject().addProperty("user", p.get("display_name"));
                        }
                    }
                }
                return profile(saved);
            case "get_likes.php":
                JsonArray liked = new JsonArray();
                for (String id : likesOf(p.get("user_id"))) {
                    liked.add(id);
                }
                o.add("likes", liked);
                return o;
            case "track_like.php":
                if (itemsById.containsKey(num(p, "post_id", -1))) {
                    if ("unlike".equals(p.get("action"))) {
                        likesOf(p.get("user_id")).remove(p.get("post_id"));
                    } else {
                        likesOf(p.get("user_id")).add(p.get("post_id"));
                    }
                }
                return o;
            case "track_download.php":
                JsonObject downloaded = itemsById.get(num(p, "post_id", -1));
                if (downloaded != null) {
                    downloaded.addProperty("downloads", downloaded.get("downloads").getAsInt() + 1);
                }
                return o;
            default:
                return null;
        }
    }

    private JsonObject submitComment(Map<String, String> p) {
        JsonObject item = itemsById.get(num(p, "post_id", -1));
        double rating;
        try {
            rating = Double.parseDouble(p.get("rating"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        String userId = p.get("user_id");
        if (item == null || rating < 0.5 || rating > 5 || userId == null || userId.isEmpty()) {
            return error(item == null ? "unknown post" : userId == null || userId.isEmpty()
                    ? "no user" : "rating must be 0.5 to 5");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty("user", users.containsKey(userId)
                ? str(users.get(userId), "display_name") : "");
        comment.addProperty("title", p.containsKey("comment_title") ? p.get("comment_title") : "");
        comment.addProperty("content", p.containsKey("comment_text") ? p.get("comment_text") : "");
        comment.addProperty("rating", rating);
        comment.addProperty("date", System.currentTimeMillis());
        comment.addProperty("user_id", userId);
        comment.addProperty("post_id", item.get("id").getAsInt());
        item.getAsJsonArray("comments").asList().add(0, comment);
        JsonObject o = ok();
        o.addProperty("message", "");
        return o;
    }

    /** Filters, orders and pages the items; date_added > 0 keeps only newer ones. */
    private JsonObject items(JsonObject o, Predicate<JsonObject> filter,
            Comparator<JsonObject> order, Map<String, String> p) {
        long since = Long.parseLong(p.containsKey("date_added") ? p.get("date_added") : "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if ((filter == null || filter.test(item)) && item.get("date_added").getAsLong() > since) {
                found.add(item);
            }
        }
        found.sort(order);
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject item : found) {
            shown.add(view(item));
        }
        return page(o, "items", shown, p);
    }

    /** An item as sent: its comments newest first and the star counts and average computed. */
    private static JsonObject view(JsonObject item) {
        JsonObject o = item.deepCopy();
        int[] stars = new int[6];
        double sum = 0;
        JsonArray comments = item.getAsJsonArray("comments");
        for (JsonElement c : comments) {
            double rating = c.getAsJsonObject().get("rating").getAsDouble();
            stars[(int) Math.max(1, Math.min(5, Math.round(rating)))]++;
            sum += rating;
        }
        for (int i = 1; i <= 5; i++) {
            o.addProperty("rating" + i, stars[i]);
        }
        o.addProperty("rating_average", comments.size() == 0 ? 0
                : Math.round(sum * 10 / comments.size()) / 10.0);
        return o;
    }

    private Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> fresh = Comparator.comparing(
                (JsonObject item) -> -item.get("date_added").getAsLong())
                .thenComparing(item -> -item.get("id").getAsInt());
        if ("trending".equals(orderBy)) {
            return Comparator.comparing((JsonObject item) -> -trend(item)).thenComparing(fresh);
        }
        if ("rating".equals(orderBy)) {
            return Comparator.comparing((JsonObject item) -> -item.get("rating").getAsDouble())
                    .thenComparing(fresh);
        }
        return fresh;
    }

    /** Popularity: downloads, likes and comments. */
    private int trend(JsonObject item) {
        int n = item.get("downloads").getAsInt() + item.getAsJsonArray("comments").size();
        for (Set<String> liked : likes.values()) {
            n += liked.contains(item.get("id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static String text(JsonObject item) {
        StringBuilder text = new StringBuilder(str(item, "title")).append(' ').append(str(item, "developer"));
        for (JsonElement part : item.getAsJsonArray("review")) {
            text.append(' ').append(str(part.getAsJsonObject(), "content"));
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String text, String[] terms) {
        for (String term : terms) {
            if (!text.contains(term)) {
                return false;
            }
        }
        return true;
    }

    /** Adds the paging block: currentPage, pageSize, pageCount, totalNumber. */
    private static JsonObject page(JsonObject o, String key, List<JsonElement> all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page", 1));
        int size = num(p, "page_size", 10) > 0 ? num(p, "page_size", 10) : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        o.add(key, list);
        o.addProperty("currentPage", page);
        o.addProperty("pageSize", size);
        o.addProperty("pageCount", (all.size() + size - 1) / size);
        o.addProperty("totalNumber", all.size());
        return o;
    }

    private static JsonObject versioned(JsonObject o, JsonObject versions, String dataset,
            String lang, String key, JsonElement value) {
        o.add("version", versions.get(dataset));
        o.addProperty("language", lang);
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }

    /** A copy in which each field given per language keeps the value of lang. */
    private JsonObject localized(JsonObject o, String lang) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            copy.add(e.getKey(), v.isJsonObject() ? v.getAsJsonObject().has(lang)
                    ? v.getAsJsonObject().get(lang) : v.getAsJsonObject().get(defaultLanguage()) : v);
        }
        return copy;
    }

    private String language(String lang) {
        for (JsonElement l : seed.getAsJsonArray("languages")) {
            if (str(l.getAsJsonObject(), "code").equalsIgnoreCase(lang)) {
                return str(l.getAsJsonObject(), "code");
            }
        }
        return defaultLanguage();
    }

    private String defaultLanguage() {
        return seed.get("defaultLanguage").getAsString();
    }

    /** The user's record; an unknown id gets an empty one. */
    private JsonObject user(String id) {
        JsonObject user = users.get(id);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("display_name", "");
            user.addProperty("phone", "");
            users.put(id, user);
        }
        return user;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private Set<String> likesOf(String userId) {
        Set<String> liked = likes.get(userId);
        if (liked == null) {
            liked = new LinkedHashSet<>();
            likes.put(userId, liked);
        }
        return liked;
    }

    private static Comparator<JsonElement> newestComment() {
        return Comparator.comparing((JsonElement c) -> -c.getAsJsonObject().get("date").getAsLong())
                .thenComparing(c -> -c.getAsJsonObject().get("id").getAsInt());
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
