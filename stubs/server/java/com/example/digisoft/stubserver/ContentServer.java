// Stand-in for the app's backend (SD.common), which can't be had here: a small content server on
// loopback that answers the app's API calls from data/content.json and serves placeholder media.
package com.example.digisoft.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers GET {@code /bhaktiapp/API/<script>?action=...} with the JSON the app's parsers read, and
 * GET {@code /bhaktiapp/<sub-path>} with the file {@code media/<sub-path>} (404 when missing).
 * Likes, follows and event reminders are kept per e-mail in memory; each call flips its state.
 */
public final class ContentServer implements AutoCloseable {
    static final String HOST = "127.0.0.1";
    static final String ROOT = "/bhaktiapp/";
    /** Rows per page for the paged lists (gurus, singers, menu items, god tabs, suggestions). */
    static final int PAGE_SIZE = 10;
    /** Rows per section of a god, guru or singer home page. */
    static final int HOME_ROWS = 4;
    /** Rows of newest videos in the home feed. */
    static final int NEW_VIDEOS = 5;
    static final String[] KINDS = {"god", "guru", "singer"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final Path media;
    private final JSONObject data;
    private final JSONObject names; // default media file names ("media" in the data file)

    // Read-only after the constructor.
    private final Map<String, JSONObject> people = new LinkedHashMap<>(); // "guru:11" -> record
    private final Map<String, JSONObject> events = new LinkedHashMap<>(); // event id -> event
    private final Map<String, JSONObject> temples = new LinkedHashMap<>(); // temple id -> temple
    private final Map<String, JSONObject> videosByYt = new LinkedHashMap<>();
    private final List<JSONObject> videos = new ArrayList<>(), audios = new ArrayList<>(),
            wallpapers = new ArrayList<>();

    // Per-user state: "like|mail|youtubeId", "follow|mail|kind|id", "notify|mail|eventId".
    private final Set<String> flags = new LinkedHashSet<>();
    private final Map<String, long[]> plays = new ConcurrentHashMap<>(); // "mode|id" -> {views, ms}

    private ContentServer(int port, Path dir) throws IOException {
        media = dir.resolve("media").toAbsolutePath().normalize();
        try {
            data = new JSONObject(new String(Files.readAllBytes(dir.resolve("data/content.json")),
                    StandardCharsets.UTF_8));
            names = data.getJSONObject("media");
            index();
        } catch (JSONException e) {
            throw new IOException("bad data file in " + dir, e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        http.setExecutor(pool);
        http.createContext(ROOT, this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with data from {@code content.dir}. */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port, Paths.get(System.getProperty("content.dir", "stubs/server")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app base, the value for SD.common. */
    public String baseUrl() {
        return "http://" + HOST + ":" + port() + ROOT;
    }

    /** Views and watch time (ms) posted so far for the video {@code id} under {@code mode}. */
    public long[] plays(String mode, String id) {
        return plays.getOrDefault(mode.toLowerCase(Locale.ROOT) + "|" + id, new long[2]).clone();
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = start(Integer.getInteger("content.port", 8080));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data

    /** Gives every item its id, owner and media names, and builds the look-up tables. */
    private void index() throws JSONException {
        for (String kind : KINDS) {
            for (JSONObject p : list(data, kind + "s")) {
                String pid = p.getString("id");
                p.put("kind", kind);
                p.put("thumb", p.optString("thumb", names.getJSONObject("thumb").getString(kind)));
                p.put("image_banner", p.optString("image_banner",
                        names.getJSONObject("image_banner").getString(kind)));
                people.put(kind + ":" + pid, p);
                int n = 0;
                for (JSONObject v : child(p, "videos", "%02d")) {
                    v.put("thumb", v.optString("thumb", names.getString("video_thumb")));
                    videos.add(v);
                    videosByYt.put(v.getString("yt"), v);
                }
                for (JSONObject a : child(p, "audios", "%02d")) {
                    a.put("thumb", a.optString("thumb", names.getString("audio_thumb")));
                    a.put("file", a.optString("file", names.getJSONObject("audio_file").getString(kind)));
                    audios.add(a);
                }
                for (JSONObject w : child(p, "wallpapers", "%02d")) {
                    w.put("img", w.optString("img", names.getJSONObject("img_file").getString(kind)));
                    w.put("keyorder", String.valueOf(++n));
                    wallpapers.add(w);
                }
                for (JSONObject e : child(p, "events", "%d")) {
                    e.put("banner", e.optString("banner", names.getString("event_banner")));
                    events.put(e.getString("id"), e);
                }
                for (JSONObject t : child(p, "temples", "%d")) {
                    t.put("img", t.optString("img", names.getString("temple_img")));
                    temples.put(t.getString("id"), t);
                }
                child(p, "live", "%d");
            }
        }
    }

    /** Numbers the records of p[key] after their owner ("11" + "01") and tags them with it. */
    private static List<JSONObject> child(JSONObject p, String key, String format) throws JSONException {
        List<JSONObject> items = list(p, key);
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.get(i);
            item.put("id", item.optString("id", p.getString("id") + String.format(format, i + 1)));
            item.put("kind", p.getString("kind"));
            item.put("oid", p.getString("id"));
        }
        return items;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    private JSONObject person(String kind, String id) {
        return people.get(kind + ":" + id);
    }

    private List<JSONObject> all(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : people.values()) if (p.optString("kind").equals(kind)) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                send(ex, 405, "text/plain", "GET only");
                return;
            }
            String rel = ex.getRequestURI().getPath().substring(ROOT.length());
            if (!rel.startsWith("API/")) {
                file(ex, rel);
                return;
            }
            String body = api(rel.substring(4), query(ex.getRequestURI().getRawQuery()));
            if (body == null) send(ex, 404, JSON, "{\"status\":\"Failed\",\"message\":\"not found\"}");
            else send(ex, 200, JSON, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, "{\"status\":\"Failed\",\"message\":\"server error\"}");
        } finally {
            ex.close();
        }
    }

    private static final String JSON = "application/json; charset=utf-8";

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void file(HttpExchange ex, String rel) throws IOException {
        Path f = media.resolve(rel).normalize();
        if (!f.startsWith(media) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found: " + rel);
            return;
        }
        String name = f.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    /**
     * Decodes the query. E-mails come raw or encoded, so a '+' in one stays a '+'. A raw space in
     * the URL ends the request target as the JDK server reads it; later parameters then count as
     * blank, which is what the app sends in those cases.
     */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (key.equals("email")) value = value.replace("+", "%2B");
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // keep it as sent
            }
            q.put(key, value.trim());
        }
        return q;
    }

    private static String mail(Map<String, String> q) {
        return q.getOrDefault("email", "").toLowerCase(Locale.ROOT);
    }

    private static int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---------------------------------------------------------------- API

    private String api(String script, Map<String, String> q) throws JSONException {
        String godId = q.get("godid"), guruId = q.get("guruid"), singerId = q.get("singerid");
        switch (script + "?" + q.getOrDefault("action", "")) {
            case "user_login.php?l0ginStatus": return login(q);
            case "calendar_webservice.php?AllCalendar": return calendar();
            case "horoscope_api.php?HoroscopeMenu": return horoscope();
            case "granth_webservice.php?AllGranthItems":
                return o("AllGranth", data.getJSONArray("granth")).toString();
            case "bd_video_suggest_API.php?PlayerContent": return suggest(q);
            case "bd_update_video_viewers.php?VideoPlayes": return played(q);
            case "video_like_api.php?VideoLike": return like(q);
            case "video_like_api.php?NotificationLike": return notifyMe(q);
            case "bd_fev_api.php?Subscription": return follow(q);
            case "menu_webservice.php?MenuCategory": return menuCategories();
            case "menu_webservice.php?MenuList": return menuList(q);
            case "search_webservice.php?Search": return search(q.getOrDefault("keyword", ""));
            case "god_webservice.php?GodList":
                return o("God", rows(all("god"), this::summary)).toString();
            case "gurus_webservice.php?GurusList":
                return paged("Gurus", map(all("guru"), this::summary), q);
            case "singers_webservice.php?SingerList": {
                List<JSONObject> list = all("singer");
                if (q.getOrDefault("featured", "n").equalsIgnoreCase("y")) list.removeIf(p -> !p.optBoolean("featured"));
                return paged("Singers", map(list, this::summary), q);
            }
            case "god_webservice.php?GodContent": return home(person("god", godId), mail(q));
            case "gurus_webservice.php?guruhomeContent": return home(person("guru", guruId), mail(q));
            case "singers_webservice.php?singerhomeContent": return home(person("singer", singerId), mail(q));
            case "god_webservice.php?GodAbout": return about(person("god", godId));
            case "gurus_webservice.php?GurusContent": return about(person("guru", guruId));
            case "singers_webservice.php?SingerContent": return about(person("singer", singerId));
            case "god_webservice.php?GodVideos": return videoList(person("god", godId), "Godvideo", q);
            case "gurus_webservice.php?GuruVideos": return videoList(person("guru", guruId), "Guruvideo", q);
            case "singers_webservice.php?SingerVideos": return videoList(person("singer", singerId), "Singer_video", q);
            case "god_webservice.php?GodAudios": return itemList(person("god", godId), "audios", "Godaudio", this::audio, q);
            case "gurus_webservice.php?GuruAudios": return itemList(person("guru", guruId), "audios", "Guruaudio", this::audio, q);
            case "singers_webservice.php?SingerAudios": return itemList(person("singer", singerId), "audios", "Singer_audio", this::audio, q);
            case "god_webservice.php?GodWall": return itemList(person("god", godId), "wallpapers", "Godwallpapers", this::wallpaper, q);
            case "gurus_webservice.php?GuruWallpapers": return itemList(person("guru", guruId), "wallpapers", "Guruwallpaper", this::wallpaper, q);
            case "singers_webservice.php?SingerImage": return itemList(person("singer", singerId), "wallpapers", "Singer_image", this::wallpaper, q);
            case "gurus_webservice.php?GuruEventsList": return itemList(person("guru", guruId), "events", "events_list", this::event, q);
            case "singers_webservice.php?GuruEventsList": return itemList(person("singer", singerId), "events", "events_list", this::event, q);
            case "gurus_webservice.php?GuruEventDetails": return eventDetails(q);
            case "god_webservice.php?GodTemples": return itemList(person("god", godId), "temples", "GodTemple", this::temple, q);
            case "god_webservice.php?GodTempleInfo": return templeInfo(temples.get(q.get("templeid")));
            case "god_webservice.php?TempleGallery": return templeGallery(temples.get(q.get("templeid")));
            default: return null;
        }
    }

    /** The home feed; "featuredFavrote" lists whom this e-mail follows. */
    private String login(Map<String, String> q) throws JSONException {
        String mail = mail(q);
        JSONObject out = o("status", "Success");
        out.put("Panchang", new JSONArray().put(o("panchang", data.getString("panchang"))));
        out.put("featuredFavrote", favourites(mail));
        List<JSONObject> featured = new ArrayList<>(events.values());
        featured.removeIf(e -> !e.optBoolean("featured"));
        out.put("featuredEvents", rows(featured, this::event));
        List<JSONObject> newest = new ArrayList<>(videos);
        newest.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        out.put("NewFeaturedVideo", rows(newest.subList(0, Math.min(NEW_VIDEOS, newest.size())), v -> video(v, "")));
        for (String kind : KINDS) {
            List<JSONObject> list = all(kind);
            list.removeIf(p -> !p.optBoolean("featured"));
            out.put("featured" + cap(kind), rows(list, this::summary));
        }
        out.put("featuredMenu", rows(list(data, "menu"), m -> pick(m, "id", "category", "thumb")));
        out.put("featuredFestavle", data.getJSONArray("festivals"));
        return out.toString();
    }

    /** The people this e-mail follows, in the order followed. */
    private JSONArray favourites(String mail) throws JSONException {
        List<String> keys;
        synchronized (flags) {
            keys = new ArrayList<>(flags);
        }
        JSONArray out = new JSONArray();
        String prefix = "follow|" + mail + "|";
        for (String key : keys) {
            if (!key.startsWith(prefix)) continue;
            String[] kindId = key.substring(prefix.length()).split("\\|");
            out.put(summary(person(kindId[0], kindId[1])));
        }
        return out;
    }

    /** The current month from day 1, one row per day, cycling through the data file's rows. */
    private String calendar() throws JSONException {
        List<JSONObject> rows = list(data, "calendar");
        JSONObject year = data.getJSONObject("calendar_year");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        JSONArray out = new JSONArray();
        for (int d = 0; d < first.lengthOfMonth(); d++) {
            JSONObject r = rows.get(d % rows.size());
            JSONObject row = o("id", String.valueOf(d + 1), "schedule_date", first.plusDays(d).toString());
            for (String k : new String[] {"tithi", "Sunrise", "Sunset", "Moonrise", "Moonset"}) row.put(k, r.optString(k));
            row.put("Shaka_Samvat", r.optString("Shaka_Samvat", year.optString("Shaka_Samvat")));
            row.put("Vikram_Samvat", r.optString("Vikram_Samvat", year.optString("Vikram_Samvat")));
            for (String k : new String[] {"Nakshatra", "Yoga", "Sunsign", "Moonsign", "Festival_title", "Festival_desc"}) {
                row.put(k, r.optString(k));
            }
            out.put(row);
        }
        return o("AllCalendar", out).toString();
    }

    /** One entry per sign, dated today. */
    private String horoscope() throws JSONException {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
        return o("HoroscopeNames", rows(list(data, "horoscope"), h -> o("duration", today, "name", h.optString("name"),
                "banner_img", h.optString("banner_img"), "horoscope_text", h.optString("text")))).toString();
    }

    /** Other videos of the same owner first, then the rest; and whether this user likes the video. */
    private String suggest(Map<String, String> q) throws JSONException {
        String yt = q.getOrDefault("vidTitle", "");
        JSONObject current = videosByYt.get(yt);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : videos) if (current != null && v != current && sameOwner(v, current)) list.add(v);
        for (JSONObject v : videos) if (v != current && !list.contains(v)) list.add(v);
        int from = Math.min((page(q) - 1) * PAGE_SIZE, list.size());
        List<JSONObject> slice = list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
        JSONObject out = o("UserVideoLike", has("like|" + mail(q) + "|" + yt) ? "1" : "0");
        out.put("Suggestive", rows(slice, v -> video(v, "")));
        return out.toString();
    }

    private static boolean sameOwner(JSONObject a, JSONObject b) {
        return a.optString("kind").equals(b.optString("kind")) && a.optString("oid").equals(b.optString("oid"));
    }

    /** Adds one view and its watch time (ms) to the video. */
    private String played(Map<String, String> q) throws JSONException {
        long ms;
        try {
            ms = Math.max(0, Long.parseLong(q.getOrDefault("playTime", "0")));
        } catch (NumberFormatException e) {
            ms = 0;
        }
        String id = q.getOrDefault("videoId", ""), mode = q.getOrDefault("mode", "");
        long[] total = plays.computeIfAbsent(mode.toLowerCase(Locale.ROOT) + "|" + id, k -> new long[2]);
        long views, time;
        synchronized (total) {
            views = ++total[0];
            time = total[1] += ms;
        }
        return o("status", "Success", "videoId", id, "mode", mode, "views", String.valueOf(views),
                "playTime", String.valueOf(time)).toString();
    }

    /** Flips the like; "1" = now liked. */
    private String like(Map<String, String> q) throws JSONException {
        String yt = q.getOrDefault("videoId", "");
        boolean liked = toggle("like|" + mail(q) + "|" + yt);
        return o("videoLike", liked ? "1" : "0", "likes", String.valueOf(count("like|", "|" + yt))).toString();
    }

    /** Flips the event reminder and answers with the state before the call ("0" = now reminding). */
    private String notifyMe(Map<String, String> q) throws JSONException {
        JSONObject e = events.get(q.getOrDefault("EventId", ""));
        if (e == null) return null;
        boolean now = toggle("notify|" + mail(q) + "|" + e.getString("id"));
        return o("Event_notification", now ? "0" : "1").toString();
    }

    /** Flips following of a god, guru or singer. */
    private String follow(Map<String, String> q) throws JSONException {
        String kind = q.getOrDefault("mode", "").toLowerCase(Locale.ROOT);
        JSONObject p = person(kind, q.getOrDefault("subsId", ""));
        if (p == null) return null;
        boolean now = toggle("follow|" + mail(q) + "|" + kind + "|" + p.getString("id"));
        return o("status", "Success", "subcount", now ? "1" : "0", "followers", followers(p)).toString();
    }

    private String followers(JSONObject p) {
        return String.valueOf(p.optInt("followers") + count("follow|", "|" + p.optString("kind") + "|" + p.optString("id")));
    }

    private boolean toggle(String key) {
        synchronized (flags) {
            if (flags.remove(key)) return false;
            flags.add(key);
            return true;
        }
    }

    private boolean has(String key) {
        synchronized (flags) {
            return flags.contains(key);
        }
    }

    private int count(String prefix, String suffix) {
        synchronized (flags) {
            int n = 0;
            for (String key : flags) if (key.startsWith(prefix) && key.endsWith(suffix)) n++;
            return n;
        }
    }

    private String menuCategories() throws JSONException {
        JSONObject out = o("PrivacyPolicy", new JSONArray().put(o("apps_policy", data.getString("privacy_policy"))));
        out.put("AllMenuCategory", rows(list(data, "menu"), m -> pick(m, "id", "category", "thumb")));
        return out.toString();
    }

    private String menuList(Map<String, String> q) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : list(data, "menu")) {
            if (m.optString("category").equalsIgnoreCase(q.getOrDefault("category", ""))) items = list(m, "items");
        }
        return paged("AllMenu", items, q);
    }

    /** Names and titles that contain the keyword, ignoring case; a blank keyword finds nothing. */
    private String search(String keyword) throws JSONException {
        String k = keyword.toLowerCase(Locale.ROOT);
        Predicate<String> hit = s -> !k.isEmpty() && s.toLowerCase(Locale.ROOT).contains(k);
        JSONObject report = new JSONObject();
        String[] keys = {"data", "data2", "data3"};
        String[] kinds = {"guru", "singer", "god"};
        for (int i = 0; i < 3; i++) {
            List<JSONObject> found = all(kinds[i]);
            found.removeIf(p -> !hit.test(p.optString("name")));
            report.put(keys[i], rows(found, p -> summary(p).put("type", p.optString("kind"))));
        }
        report.put("data4", found(videos, "title", hit, v -> video(v, "").put("type", v.optString("kind"))));
        List<JSONObject> tracks = new ArrayList<>(audios); // the search screen plays from AudioFiles/
        tracks.removeIf(a -> a.optString("kind").equals("god"));
        report.put("data5", found(tracks, "title", hit, a -> audio(a).put("type", a.optString("kind"))));
        report.put("data6", found(wallpapers, "title", hit, w -> wallpaper(w).put("type", w.optString("kind"))));
        report.put("data7", found(new ArrayList<>(events.values()), "title", hit, this::event));
        return o("report", report).toString();
    }

    private static JSONArray found(List<JSONObject> items, String key, Predicate<String> hit, Row row) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : items) if (hit.test(item.optString(key))) out.add(item);
        return rows(out, row);
    }

    // ---------------------------------------------------------------- god, guru and singer pages

    private String home(JSONObject p, String mail) throws JSONException {
        if (p == null) return null;
        String kind = p.getString("kind"), cap = cap(kind);
        JSONObject out = o("subcount", has("follow|" + mail + "|" + kind + "|" + p.getString("id")) ? "1" : "0");
        out.put(kind.equals("singer") ? "singerhumb" : kind + "thumb", pick(p, "thumb", "image_banner"));
        out.put(cap + "_home_video", rows(first(list(p, "videos"), v -> true), v -> video(v, mail)));
        out.put(cap + "_home_audio", rows(first(list(p, "audios"), a -> a.optString("cat").equalsIgnoreCase("bhajan")), this::audio));
        out.put((kind.equals("singer") ? cap : kind) + "_home_photo", rows(first(list(p, "wallpapers"), w -> true), this::wallpaper));
        if (kind.equals("god")) out.put("God_home_temple", rows(first(list(p, "temples"), t -> true), this::temple));
        else out.put(cap + "_home_events", rows(first(list(p, "events"), e -> true), this::event));
        if (kind.equals("guru")) out.put("Guru_home_live", rows(list(p, "live"), l -> pick(l, "id", "title", "video")));
        return out.toString();
    }

    private static List<JSONObject> first(List<JSONObject> items, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : items) if (out.size() < HOME_ROWS && keep.test(item)) out.add(item);
        return out;
    }

    private String about(JSONObject p) throws JSONException {
        if (p == null) return null;
        String kind = p.getString("kind");
        JSONObject texts = new JSONObject();
        String prefix = kind.equals("singer") ? "Singer" : "Guru"; // the god call uses the Guru names too
        if (kind.equals("god")) {
            texts.put("desc", p.optString("about"));
        } else {
            texts.put("desc1", p.optString("desc1"));
            texts.put("desc2", p.optString("desc2"));
        }
        if (kind.equals("guru")) {
            texts.put("desc3", p.optString("desc3"));
            JSONObject links = p.optJSONObject("links");
            for (String k : new String[] {"web_link", "facebook_link", "youtube_link", "email", "twitter_link", "phone",
                    "google_plus_link"}) {
                texts.put(k, links == null ? "" : links.optString(k));
            }
        }
        JSONObject body = o("0", texts, prefix + "SubsCount", followers(p),
                prefix + "VideoCount", String.valueOf(list(p, "videos").size()));
        return o(kind.equals("god") ? "GuruAbout" : cap(kind), body).toString();
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private String videoList(JSONObject p, String key, Map<String, String> q) throws JSONException {
        if (p == null) return null;
        String mail = mail(q);
        return paged(key, map(list(p, "videos"), v -> video(v, mail)), q);
    }

    private String itemList(JSONObject p, String items, String key, Row row, Map<String, String> q) throws JSONException {
        return p == null ? null : paged(key, map(list(p, items), row), q);
    }

    private String eventDetails(Map<String, String> q) throws JSONException {
        JSONObject e = events.get(q.getOrDefault("event_id", ""));
        if (e == null) return null;
        JSONObject d = event(e);
        d.put("lineup", e.optString("lineup"));
        d.put("vanues", e.optString("venue"));
        d.put("longitude", e.optString("lng", "0"));
        d.put("latitude", e.optString("lat", "0"));
        d.put("others_info", e.optString("info"));
        JSONObject out = o("Event_notification", has("notify|" + mail(q) + "|" + e.getString("id")) ? "1" : "0");
        out.put("GuruEventDetails", new JSONArray().put(d));
        return out.toString();
    }

    private String templeInfo(JSONObject t) throws JSONException {
        if (t == null) return null;
        return o("TempleInfo", new JSONArray().put(o("id", t.getString("id"), "about", t.optString("about"),
                "fact", t.optString("fact"), "history", t.optString("history"), "img", t.optString("img")))).toString();
    }

    private String templeGallery(JSONObject t) throws JSONException {
        if (t == null) return null;
        JSONArray titles = t.optJSONArray("gallery"), out = new JSONArray();
        for (int i = 0; titles != null && i < titles.length(); i++) {
            out.put(o("id", t.getString("id") + (i + 1), "title", titles.getString(i),
                    "wallpaper", names.getString("temple_gallery")));
        }
        return o("TempleGallery", out).toString();
    }

    // ---------------------------------------------------------------- record shapes (union of the keys the parsers read)

    private JSONObject summary(JSONObject p) throws JSONException {
        return pick(p, "id", "name", "video", "desc", "thumb", "image_banner").put("mode", p.getString("kind"));
    }

    private JSONObject video(JSONObject v, String mail) throws JSONException {
        String kind = v.getString("kind"), cat = v.optString("cat"), desc = v.optString("desc");
        return o("id", v.getString("id"), kind + "_id", v.getString("oid"), kind + "_cat", cat,
                "vid_title", v.optString("title"), "vid_id", v.optString("yt"), "desc", desc, "description", desc,
                "thumb", v.optString("thumb"), "vid_time", v.optString("time"), "date_time", v.optString("date"),
                "mode", "youtube", "tags", cat.toLowerCase(Locale.ROOT) + "," + kind, "status", "1", "del_status", "0",
                "like", has("like|" + mail + "|" + v.optString("yt")) ? "1" : "0");
    }

    private JSONObject audio(JSONObject a) throws JSONException {
        String kind = a.getString("kind");
        JSONObject out = o("id", a.getString("id"), kind + "_id", a.getString("oid"), "category", a.optString("cat"),
                "title", a.optString("title"), "audio_file", a.optString("file"), "thumb", a.optString("thumb"),
                "duration", a.optString("duration"), "status", "1", "del_status", "0", "date_time", a.optString("date"));
        for (String k : new String[] {"idea", "airtel", "vodafone"}) if (a.has(k)) out.put(k, a.optString(k));
        return out;
    }

    private JSONObject wallpaper(JSONObject w) throws JSONException {
        String kind = w.getString("kind");
        return o("id", w.getString("id"), kind + "_id", w.getString("oid"), "title", w.optString("title"),
                "img_file", w.optString("img"), "img_mode", "image", "category", kind, "is_featured", "0",
                "keyorder", w.optString("keyorder"), "status", "1", "del_status", "0", "date_time", w.optString("date"));
    }

    private JSONObject event(JSONObject e) throws JSONException {
        String kind = e.getString("kind");
        JSONObject out = o("id", e.getString("id"), "title", e.optString("title"), kind + "_id", e.getString("oid"),
                "type", kind, "event_start", e.optString("start"), "event_end", e.optString("end"),
                "banner", e.optString("banner"));
        out.put("guru_id", e.getString("oid")); // the home feed names the owner guru_id for singers too
        return out;
    }

    private JSONObject temple(JSONObject t) throws JSONException {
        return o("id", t.getString("id"), "god_id", t.getString("oid"), "tample_name", t.optString("name"),
                "img", t.optString("img"));
    }

    // ---------------------------------------------------------------- JSON helpers

    interface Row {
        JSONObject apply(JSONObject in) throws JSONException;
    }

    /** Page {@code page} of the rows, or the exact body the list screens take as "no more pages". */
    private static String paged(String key, List<JSONObject> rows, Map<String, String> q) throws JSONException {
        int from = (page(q) - 1) * PAGE_SIZE;
        if (from >= rows.size()) return "{\"status\":\"Success\",\"" + key + "\":null}";
        JSONObject out = o("status", "Success");
        out.put(key, new JSONArray(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
        return out.toString();
    }

    private static List<JSONObject> map(List<JSONObject> items, Row row) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : items) out.add(row.apply(item));
        return out;
    }

    private static JSONArray rows(List<JSONObject> items, Row row) throws JSONException {
        return new JSONArray(map(items, row));
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        return new JSONObject(from, keys);
    }

    private static JSONObject o(Object... kv) throws JSONException {
        JSONObject out = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
}
