/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement, plain Java,
 * in memory, listening on localhost. It serves every endpoint the app calls (EftApi, the profile
 * lookup of RetrieveProfileService and the image URLs) and keeps the state they share. The app reaches
 * it through the system property "api.base.url" (for example http://127.0.0.1:8080).
 * Run alone: java -cp <class path> com.weldedor.server.LocalBackend [port]
 */
package com.weldedor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LocalBackend {

    private static final Gson GSON = new Gson(); // leaves null fields out
    private static final int PAGE = 20;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** A program or nutrition program shared by a user: what was sent, and who installed it when. */
    private static class Shared {
        JsonObject data;
        JsonObject meta;
        Map<String, Long> downloads = new LinkedHashMap<>();
    }

    /** A backup token issued to a user; bytes stay null until the upload under it. */
    private static class Backup {
        String userId;
        String model;
        long lastUpdated;
        byte[] bytes;
    }

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final List<JsonObject> actions = new ArrayList<>();
    private final Map<String, Backup> backups = new LinkedHashMap<>();
    private final Map<String, Map<String, Shared>> shared = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> ratings = new HashMap<>();
    /** Device id (the deviceId header) to the user id it was last sent with. */
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final List<String[]> checkins = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> scores = new HashMap<>();

    private LocalBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on localhost; port 0 takes a free one. */
    public static LocalBackend start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalBackend backend = new LocalBackend(http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The reply to one request: status, content type and body. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement json) {
            return json(200, json);
        }
    }

    /** One request as the handlers see it. */
    private static class Call {
        String method;
        String path;
        Map<String, List<String>> query = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        String headerUserId;
        String headerDeviceId;
        String base;

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        JsonObject part(String name) {
            byte[] bytes = parts.get(name);
            return bytes == null ? null : new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            synchronized (this) {
                reply = route(call);
            }
        } catch (RuntimeException e) {
            reply = Reply.json(400, message(String.valueOf(e.getMessage())));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getRawPath();
        call.headerUserId = exchange.getRequestHeaders().getFirst("userId");
        call.headerDeviceId = exchange.getRequestHeaders().getFirst("deviceId");
        call.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                call.query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            call.parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return call;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart body into its parts by name; the name is the first name="…" of the part's headers. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2;
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private Reply route(Call c) {
        String p = c.path;
        String action = c.q("action");
        String user = c.q("userId");
        if (c.headerDeviceId != null && user != null && !user.equals(c.headerDeviceId)) deviceUsers.put(c.headerDeviceId, user);
        if (p.startsWith("/img/")) return image(p.substring(5));
        if (p.equals("/journal") && c.q("fileId") != null) return image(c.q("fileId"));
        if (p.startsWith("/userProfile")) {
            if (c.method.equals("POST")) return saveProfile(c);
            if ("getProfiles".equals(action)) return findProfiles(c);
            if ("get".equals(action)) return profileActivity(c.q("userId"));
        }
        if (p.startsWith("/journal")) {
            if (c.method.equals("POST")) return savePost(c);
            return journal(c, action);
        }
        if (p.startsWith("/backupV2")) return backup(c, action);
        if (p.startsWith("/sharedProgramV3")) {
            if (c.method.equals("POST")) return share("program", c.q("pid"), c.part("data"), "pVo", c);
            if ("getMeta".equals(action)) return meta("program", c.q("pid"));
            if ("get".equals(action)) return install("program", c.q("pid"), c.q("userId"));
            return list("program", action == null ? "" : action.replace("list", "").toLowerCase(), c, "sharedPrograms");
        }
        if (p.startsWith("/rateProgramV2")) {
            if (c.method.equals("POST")) return rate("program", c.q("pid"), c.q("userId"), c.part("data"));
            return reviews("program", c.q("pid"), c.q("userId"));
        }
        String[] s = p.split("/");
        if (p.startsWith("/user-api/v1/share/nutrition/program/")) {
            String userId = c.headerUserId;
            if (c.method.equals("POST")) return share("nutrition", c.q("npid"), c.part("data"), "npVo", c);
            if (s[6].equals("list")) return list("nutrition", s.length > 7 ? s[7] : "", c, "nutritionSharedPrograms");
            if (s[7].equals("meta")) return meta("nutrition", s[6]);
            if (s[7].equals("get")) return install("nutrition", s[6], userId);
        }
        if (p.startsWith("/user-api/v1/rating/nutrition/program/")) {
            if (c.method.equals("POST")) return rate("nutrition", s[6], c.headerUserId, c.part("data"));
            return reviews("nutrition", s[6], c.headerUserId);
        }
        if (p.startsWith("/user-api/v1/programs/") && p.endsWith("/checkIn")) return checkIn(s[4], c.headerUserId);
        if (p.startsWith("/user-api/v1/programs/") && p.endsWith("/popularity/last30")) return popularity(s[4]);
        if (p.startsWith("/user-api/v1/ranking/leaderboard/")) return leaderboard(s[5], c.q("cursor"));
        if (p.startsWith("/user-api/v1/ranking")) return rank(c);
        return Reply.json(404, message("unknown " + c.method + " " + p));
    }

    private static JsonObject message(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message", text);
        return m;
    }

    private static Reply ok(String text) {
        return Reply.json(message(text));
    }

    private static Reply notFound(String what) {
        return Reply.json(404, message(what + " not found"));
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** One page of items; the cursor is the next offset, absent at the end. */
    private static JsonObject page(List<JsonObject> items, String cursor, String key) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(items.size(), from + PAGE);
        JsonObject result = new JsonObject();
        if (to < items.size()) result.addProperty("cursor", String.valueOf(to));
        JsonArray array = new JsonArray();
        for (JsonObject item : items.subList(Math.min(from, to), to)) array.add(item);
        result.add(key, array);
        return result;
    }

    private Reply image(String id) {
        int size = id.indexOf("=s");
        byte[] bytes = photos.get(size < 0 ? id : id.substring(0, size));
        return bytes == null ? notFound("image") : new Reply(200, "image/jpeg", bytes);
    }

    /** Keeps an uploaded photo and gives its serving URL. */
    private String keepPhoto(Call c, String fileId) {
        byte[] bytes = c.parts.get("uploaded");
        if (bytes == null || bytes.length == 0) return null;
        String id = fileId != null && !fileId.isEmpty() ? fileId : String.valueOf(ids.getAndIncrement());
        photos.put(id, bytes);
        return c.base + "/img/" + id;
    }

    // Profiles

    private Reply saveProfile(Call c) {
        String userId = c.q("userId");
        JsonObject profile = c.part("profile");
        JsonObject stored = profiles.computeIfAbsent(userId, k -> new JsonObject());
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) stored.add(e.getKey(), e.getValue());
        }
        stored.addProperty("userId", userId);
        if (c.q("userEmail") != null) stored.addProperty("userEmail", c.q("userEmail"));
        String url = keepPhoto(c, c.q("fileId"));
        if (url != null) stored.addProperty("servingUrl", url);
        return ok("saved");
    }

    private Reply findProfiles(Call c) {
        JsonArray found = new JsonArray();
        for (String userId : c.query.getOrDefault("userId", new ArrayList<>())) {
            if (profiles.containsKey(userId)) found.add(profiles.get(userId));
        }
        return Reply.json(found);
    }

    private Reply profileActivity(String userId) {
        JsonObject profile = profiles.get(userId);
        if (profile == null) return notFound("profile");
        JsonObject result = new JsonObject();
        result.add("userProfile", profile);
        JsonArray made = new JsonArray();
        for (JsonObject a : actions) {
            if (userId.equals(str(a, "userId")) || userId.equals(str(a, "reviewerId"))) made.add(a);
        }
        result.add("userFeedActions", made);
        return Reply.json(result);
    }

    // Journal and feed

    private Reply savePost(Call c) {
        String userId = c.q("userId");
        String postId = c.q("postId");
        JsonObject notes = c.part("notes");
        JsonObject post = posts.computeIfAbsent(postId, k -> new JsonObject());
        post.addProperty("postId", postId);
        post.addProperty("userId", userId);
        post.addProperty("fileId", c.q("fileId"));
        String url = keepPhoto(c, c.q("fileId"));
        if (url != null) post.addProperty("servingUrl", url);
        post.addProperty("postTime", System.currentTimeMillis());
        for (String count : new String[] {"commentCount", "likeCount", "shareCount"}) {
            if (!post.has(count)) post.addProperty(count, 0);
        }
        post.addProperty("status", "new");
        JsonObject profile = profiles.get(userId);
        post.addProperty("userNickname", str(profile, "userNickname"));
        post.addProperty("userThumbnailServingUrl", str(profile, "servingUrl"));
        if (notes != null) {
            for (String key : new String[] {"notes", "programName", "dayId", "time", "pid"}) {
                if (notes.has(key)) post.add(key, notes.get(key));
            }
            post.addProperty("public", notes.has("shareWithEFT") && notes.get("shareWithEFT").getAsBoolean());
        }
        return ok(postId);
    }

    private List<JsonObject> postsWhere(java.util.function.Predicate<JsonObject> filter) {
        return posts.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("postTime").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    private Reply journal(Call c, String action) {
        String userId = c.q("userId");
        String postId = c.q("postId");
        switch (String.valueOf(action)) {
            case "list":
                return Reply.json(page(postsWhere(o -> o.has("public") && o.get("public").getAsBoolean()
                        && !"rejected".equals(str(o, "status"))), c.q("cursor"), "userPosts"));
            case "listNew":
                return Reply.json(page(postsWhere(o -> "new".equals(str(o, "status"))), c.q("cursor"), "userPosts"));
            case "listUserPosts":
                return Reply.json(page(postsWhere(o -> userId.equals(str(o, "userId"))), c.q("cursor"), "userPosts"));
            case "getCommentsList": {
                JsonArray list = new JsonArray();
                for (JsonObject a : actions) {
                    if (postId.equals(str(a, "postId"))) list.add(a);
                }
                return Reply.json(list);
            }
            case "accept":
            case "reject": {
                JsonObject post = posts.get(postId);
                if (post == null) return notFound("post");
                post.addProperty("status", action + "ed");
                return ok(action + "ed");
            }
            case "like":
            case "unlike":
            case "comment":
            case "share":
                return feedAction(c, action, posts.get(postId));
            default:
                return Reply.json(404, message("unknown action " + action));
        }
    }

    private Reply feedAction(Call c, String action, JsonObject post) {
        if (post == null) return notFound("post");
        String reviewerId = c.q("reviewerId");
        if (action.equals("unlike")) {
            boolean removed = actions.removeIf(a -> "like".equals(str(a, "action"))
                    && str(post, "postId").equals(str(a, "postId")) && String.valueOf(reviewerId).equals(str(a, "reviewerId")));
            if (removed) post.addProperty("likeCount", post.get("likeCount").getAsInt() - 1);
            return ok("unlike");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(post, "userId"));
        a.addProperty("postId", str(post, "postId"));
        a.addProperty("action", action);
        String time = c.q("actionPostTime");
        a.addProperty("actionPostTime", time == null || time.equals("0") ? System.currentTimeMillis() : Long.parseLong(time));
        a.addProperty("reviewerId", reviewerId);
        a.addProperty("content", c.q("content"));
        JsonObject reviewer = profiles.get(reviewerId);
        a.addProperty("reviewerNickname", str(reviewer, "userNickname"));
        a.addProperty("reviewerThumbnailServingUrl", str(reviewer, "servingUrl"));
        a.addProperty("userNickName", str(post, "userNickname"));
        a.addProperty("userThumbnailServingUrl", str(post, "userThumbnailServingUrl"));
        actions.add(a);
        String count = action + "Count";
        post.addProperty(count, post.get(count).getAsInt() + 1);
        return ok(action);
    }

    // Backups

    private Reply backup(Call c, String action) {
        String userId = c.q("userId");
        if (c.method.equals("POST")) {
            Backup b = backups.get(c.q("token"));
            byte[] data = c.parts.get("backupData");
            if (b == null || data == null) return notFound("token");
            b.bytes = data;
            b.lastUpdated = System.currentTimeMillis();
            return ok("stored");
        }
        switch (String.valueOf(action)) {
            case "backup": {
                long last = backups.values().stream().filter(b -> userId.equals(b.userId) && b.bytes != null)
                        .mapToLong(b -> b.lastUpdated).max().orElse(System.currentTimeMillis());
                Backup b = new Backup();
                b.userId = userId;
                b.model = c.q("phoneModel") + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                String token = UUID.randomUUID().toString();
                backups.put(token, b);
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                result.addProperty("lastUpdated", last);
                return Reply.json(result);
            }
            case "getTokens": {
                JsonArray tokens = new JsonArray();
                backups.forEach((token, b) -> {
                    if (userId.equals(b.userId) && b.bytes != null) {
                        JsonObject t = new JsonObject();
                        t.addProperty("token", token);
                        t.addProperty("model", b.model);
                        tokens.add(t);
                    }
                });
                return Reply.json(tokens);
            }
            case "restore": {
                Backup b = backups.get(c.q("selectedToken"));
                if (b == null || b.bytes == null || !b.userId.equals(userId)) return notFound("backup");
                return new Reply(200, "application/octet-stream", b.bytes);
            }
            default:
                return Reply.json(404, message("unknown action " + action));
        }
    }

    // Shared programs and nutrition programs

    private Reply share(String ns, String id, JsonObject data, String programKey, Call c) {
        if (id == null || data == null) return Reply.json(400, message("pid and data needed"));
        String userId = c.headerUserId != null ? c.headerUserId : c.q("userId");
        Shared s = shared.computeIfAbsent(ns, k -> new HashMap<>()).computeIfAbsent(id, k -> new Shared());
        s.data = data;
        JsonObject meta = data.has(programKey) ? data.getAsJsonObject(programKey).deepCopy() : new JsonObject();
        // A shared nutrition program is addressed by its npid, which is its id here too.
        if (ns.equals("nutrition")) meta.addProperty("id", Long.parseLong(id));
        meta.addProperty("userId", userId);
        JsonObject profile = profiles.get(userId);
        meta.addProperty("userNickName", str(profile, "userNickname"));
        meta.addProperty("userServingUrl", str(profile, "servingUrl"));
        if (data.has("pdwgVos")) {
            Set<String> days = new HashSet<>();
            for (JsonElement d : data.getAsJsonArray("pdwgVos")) days.add(str(d.getAsJsonObject(), "day"));
            meta.addProperty("numberOfDays", days.size());
        }
        meta.addProperty("lastUpdate", System.currentTimeMillis());
        meta.addProperty("enabled", true);
        meta.addProperty("productVersion", c.q("productVersion"));
        s.meta = meta;
        updateMeta(ns, id);
        return ok(id);
    }

    /** Download and rating figures of a shared program, from the installs and the ratings kept. */
    private void updateMeta(String ns, String id) {
        Shared s = shared.getOrDefault(ns, new HashMap<>()).get(id);
        if (s == null) return;
        s.meta.addProperty("downloadCount", s.downloads.size());
        Map<String, JsonObject> rated = ratings.getOrDefault(ns + "/" + id, new HashMap<>());
        double sum = 0;
        long last = 0;
        for (JsonObject r : rated.values()) {
            sum += r.get("rating").getAsDouble();
            if (r.has("reviewDate")) last = Math.max(last, r.get("reviewDate").getAsLong());
        }
        s.meta.addProperty("ratingSum", sum);
        s.meta.addProperty("ratingCount", rated.size());
        s.meta.addProperty("ratingAverage", rated.isEmpty() ? 0 : sum / rated.size());
        if (last > 0) s.meta.addProperty("ratingUpdateDate", last);
    }

    /** A program the server does not hold has empty metadata (no name): the app then offers its upload. */
    private Reply meta(String ns, String id) {
        Shared s = shared.getOrDefault(ns, new HashMap<>()).get(id);
        return s == null ? Reply.json(new JsonObject()) : Reply.json(s.meta);
    }

    private Reply install(String ns, String id, String userId) {
        Shared s = shared.getOrDefault(ns, new HashMap<>()).get(id);
        if (s == null) return notFound(ns);
        s.downloads.put(String.valueOf(userId), System.currentTimeMillis());
        updateMeta(ns, id);
        return Reply.json(s.data);
    }

    private Reply list(String ns, String order, Call c, String key) {
        List<Shared> all = new ArrayList<>(shared.getOrDefault(ns, new HashMap<>()).values());
        long weekAgo = System.currentTimeMillis() - 7 * DAY;
        Comparator<Shared> by;
        switch (order) {
            case "rating":
                by = Comparator.comparingDouble(s -> s.meta.get("ratingAverage").getAsDouble());
                break;
            case "installs":
                by = Comparator.comparingInt(s -> s.downloads.size());
                break;
            case "trending":
                by = Comparator.comparingLong(s -> s.downloads.values().stream().filter(t -> t > weekAgo).count());
                break;
            case "search": {
                String text = String.valueOf(c.q("searchText")).toLowerCase();
                all.removeIf(s -> !(String.valueOf(str(s.meta, "name")) + " " + str(s.meta, "notes")).toLowerCase().contains(text));
                by = Comparator.comparingLong(s -> s.meta.get("lastUpdate").getAsLong());
                break;
            }
            default:
                by = Comparator.comparingLong(s -> s.meta.get("lastUpdate").getAsLong());
        }
        all.sort(by.reversed());
        return Reply.json(page(all.stream().map(s -> s.meta).collect(Collectors.toList()), c.q("cursor"), key));
    }

    // Ratings

    private Reply rate(String ns, String id, String userId, JsonObject review) {
        if (review == null) return Reply.json(400, message("data needed"));
        ratings.computeIfAbsent(ns + "/" + id, k -> new LinkedHashMap<>()).put(String.valueOf(userId), review);
        updateMeta(ns, id);
        return ok("rated");
    }

    private Reply reviews(String ns, String id, String userId) {
        Map<String, JsonObject> rated = ratings.getOrDefault(ns + "/" + id, new LinkedHashMap<>());
        JsonObject result = new JsonObject();
        // The app asks for program reviews by device id: "my rating" is that device's user's.
        String me = deviceUsers.getOrDefault(userId, userId);
        if (rated.containsKey(me)) result.add("myRating", rated.get(me));
        JsonObject average = new JsonObject();
        average.addProperty("rating", rated.values().stream().mapToDouble(r -> r.get("rating").getAsDouble()).average().orElse(0));
        result.add("averageRating", average);
        JsonArray list = new JsonArray();
        rated.values().forEach(list::add);
        result.add("ratings", list);
        return Reply.json(result);
    }

    // Check-ins and rankings

    private Reply checkIn(String pid, String userId) {
        checkins.add(new String[] {pid, String.valueOf(userId), String.valueOf(System.currentTimeMillis())});
        long count = checkins.stream().filter(x -> x[0].equals(pid) && x[1].equals(String.valueOf(userId))).count();
        return Reply.json(new com.google.gson.JsonPrimitive(count));
    }

    private Reply popularity(String pid) {
        long today = System.currentTimeMillis() / DAY * DAY;
        JsonArray days = new JsonArray();
        for (long day = today - 29 * DAY; day <= today; day += DAY) {
            long from = day;
            long users = checkins.stream().filter(x -> x[0].equals(pid))
                    .filter(x -> Long.parseLong(x[2]) >= from && Long.parseLong(x[2]) < from + DAY)
                    .map(x -> x[1]).distinct().count();
            JsonObject point = new JsonObject();
            point.addProperty("time", day);
            point.addProperty("count", users);
            days.add(point);
        }
        return Reply.json(days);
    }

    private Reply rank(Call c) {
        String userId = c.headerUserId != null ? c.headerUserId : c.q("userId");
        String pid = c.q("pid");
        JsonObject score = new JsonObject();
        score.addProperty("userId", userId);
        score.addProperty("userNickname", c.q("userNickname"));
        score.addProperty("score", Double.parseDouble(c.q("score")));
        score.addProperty("countryCode", c.q("countryCode"));
        score.addProperty("stateCode", c.q("stateCode"));
        JsonObject profile = profiles.get(userId);
        score.addProperty("servingUrl", str(profile, "servingUrl"));
        Map<String, JsonObject> board = scores.computeIfAbsent(pid, k -> new LinkedHashMap<>());
        board.put(userId, score);
        double mine = score.get("score").getAsDouble();
        JsonObject result = new JsonObject();
        result.add("program_score_global", rankOf(board, mine, null, null));
        if (c.q("countryCode") != null) {
            JsonObject country = rankOf(board, mine, "countryCode", c.q("countryCode"));
            country.addProperty("countryName", c.q("countryName"));
            result.add("program_score_country", country);
            if (c.q("stateCode") != null) {
                JsonObject state = rankOf(board, mine, "stateCode", c.q("stateCode"));
                state.addProperty("stateCode", c.q("stateCode"));
                result.add("program_score_country_state", state);
            }
        }
        return Reply.json(result);
    }

    /** The 0-based rank: how many scores in the scope beat this one. */
    private static JsonObject rankOf(Map<String, JsonObject> board, double mine, String key, String value) {
        long better = board.values().stream().filter(s -> key == null || value.equals(str(s, key)))
                .filter(s -> s.get("score").getAsDouble() > mine).count();
        JsonObject rank = new JsonObject();
        rank.addProperty("rank", String.valueOf(better));
        return rank;
    }

    private Reply leaderboard(String pid, String cursor) {
        List<JsonObject> ranks = scores.getOrDefault(pid, new HashMap<>()).values().stream()
                .sorted(Comparator.comparingDouble((JsonObject s) -> s.get("score").getAsDouble()).reversed())
                .collect(Collectors.toList());
        return Reply.json(page(ranks, cursor, "ranks"));
    }
}
