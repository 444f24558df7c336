/*
 * Stands in for the app's template server, which cannot be had: the remote host that the Retrofit
 * interfaces api.ApiService and app.api.LogoApi reach (through network.ApiClient, base URL from the
 * api_base_url string), and that serves the files its answers point at (thumbnails, template zips,
 * store graphics, backgrounds, GIFs, logo images and fonts).
 *
 * It runs on the JDK's own com.sun.net.httpserver and Gson, and answers every call of those two
 * interfaces on their paths and query parameters, computed from the request and from the data
 * files in data/ (catalog.json: template categories, sub-categories and templates; store.json:
 * store categories and items; logo.json: logo categories, their sub-categories with hints, fonts and logos; frames/: the
 * shape screen's frames;
 * templates/<design>/: the files of one template). File URLs in the answers are built from the
 * address the request reached (its Host header).
 *
 * A template zip holds, at its root, data.json (the editor's ItemModel: background image, colour,
 * size, ratio, text_sticker, image_sticker, post_image), the image files that it names and the
 * font files that its text stickers name (fontName).
 *
 * Start: stubs/templateserver/run.sh [port] from a checkout (see the README), or in-process with
 * TemplateServer.start(port) and stop().
 */
package templateserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TemplateServer {

    /** The number the app sends as app_id with its requests. */
    public static final int APP_ID = 11;

    /** The data folder, relative to a checkout, used when none is given. */
    public static final String DEFAULT_DATA_DIR = "stubs/templateserver/data";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonArray categories;
    private final JsonArray templates;
    private final JsonArray storeItems;
    private final JsonArray storeCategories;
    private final JsonArray posterCategories;
    private final JsonArray fonts;
    private final JsonArray logos;
    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();

    private TemplateServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        JsonObject catalog = read("catalog.json");
        JsonObject store = read("store.json");
        JsonObject logo = read("logo.json");
        categories = catalog.getAsJsonArray("categories");
        templates = catalog.getAsJsonArray("templates");
        storeItems = store.getAsJsonArray("items");
        storeCategories = store.getAsJsonArray("categories");
        posterCategories = logo.getAsJsonArray("poster_categories");
        fonts = logo.getAsJsonArray("fonts");
        logos = logo.getAsJsonArray("logos");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on port (0: any free port) with the data of a checkout's stubs folder. */
    public static TemplateServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("templateserver.data", DEFAULT_DATA_DIR)));
    }

    /** Starts a server on port (0: any free port) with the data files of dataDir. */
    public static TemplateServer start(int port, Path dataDir) throws IOException {
        return new TemplateServer(port, dataDir);
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL of this server on this machine, as the app's api_base_url names it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("templateserver.data", DEFAULT_DATA_DIR));
        TemplateServer s = start(port, data);
        System.out.println("Template server on " + s.baseUrl() + " (data: " + s.dataDir + ")");
    }

    private JsonObject read(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- requests -------------------------------------------------------------------------

    /** A request that cannot be answered as asked (missing or malformed parameter). */
    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = baseOf(ex);
            if (path.startsWith("/files/")) {
                file(ex, URLDecoder.decode(path.substring("/files/".length()), StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/templates/") && path.endsWith(".zip")) {
                templateZip(ex, URLDecoder.decode(path.substring("/templates/".length(), path.length() - 4), StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            switch (path) {
                case "/images": answer = home(q, base, false); break;
                case "/videos": answer = home(q, base, true); break;
                case "/category/templates": answer = categoryTemplates(q, base, false); break;
                case "/subcategory/templates": answer = categoryTemplates(q, base, true); break;
                case "/search": answer = search(q, base, t -> true); break;
                case "/category/search": answer = categorySearch(q, base); break;
                case "/yearly/calendar": answer = yearlyCalendar(q, base); break;
                case "/category/items": answer = namedCategoryItems(q, base); break;
                case "/items": answer = newestItems(q, base); break;
                case "/store/items": answer = storeItems(q, base, "items"); break;
                case "/store/backgrounds": answer = storeItems(q, base, "backgrounds"); break;
                case "/store/graphics": answer = storeItems(q, base, "graphics"); break;
                case "/store/categories": answer = storeCategories(q, base); break;
                case "/store/keywords": answer = storeKeywords(q); break;
                case "/store/search": answer = storeSearch(q, base); break;
                case "/logo/categories": answer = logoCategories(base); break;
                case "/poster/subcategories": answer = posterSubCategories(q, base); break;
                case "/logos": answer = logos(q, base); break;
                default:
                    sendJson(ex, 404, envelope("0", "no such call: " + path));
                    return;
            }
            sendJson(ex, 200, answer);
        } catch (BadRequest e) {
            sendJson(ex, 400, envelope("0", e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope("0", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** Home (images) and video tab (videos): the categories that hold templates of that type. */
    private JsonObject home(Map<String, String> q, String base, boolean video) throws BadRequest {
        checkApp(q);
        JsonArray data = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            int id = cat.get("id").getAsInt();
            List<JsonObject> images = list(templates, t -> catOf(t) == id && !isVideo(t));
            List<JsonObject> videos = list(templates, t -> catOf(t) == id && isVideo(t));
            if ((video ? videos : images).isEmpty()) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", cat.get("name").getAsString());
            item.addProperty("icon", fileUrl(base, cat.get("icon").getAsString()));
            item.add("images", homeImages(images, base));
            item.add("videos", homeImages(videos, base));
            item.add("sub_category", subCategories(cat));
            data.add(item);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        return o;
    }

    /** The first ten templates of a home row: id, category, thumbnail and size. */
    private JsonArray homeImages(List<JsonObject> list, String base) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list.subList(0, Math.min(10, list.size()))) {
            JsonObject i = new JsonObject();
            i.addProperty("id", t.get("id").getAsInt());
            i.addProperty("category_new_id", catOf(t));
            i.addProperty("thumb_image", thumbUrl(base, t));
            i.addProperty("size", t.get("size").getAsString());
            a.add(i);
        }
        return a;
    }

    private JsonArray subCategories(JsonObject cat) {
        JsonArray a = new JsonArray();
        for (JsonElement s : cat.getAsJsonArray("sub_categories")) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", s.getAsJsonObject().get("id").getAsInt());
            sub.addProperty("category_new_id", cat.get("id").getAsInt());
            sub.addProperty("name", s.getAsJsonObject().get("name").getAsString());
            a.add(sub);
        }
        return a;
    }

    /**
     * A category's templates of a type ("image", "video", "all"), or those of one of its
     * sub-categories; a sub_category_id equal to the category's own id (the "all" tag) or 0 stands
     * for the whole category.
     */
    private JsonObject categoryTemplates(Map<String, String> q, String base, boolean sub) throws BadRequest {
        checkApp(q);
        int cat = intParam(q, "category_id");
        int subId = sub ? intParam(q, "sub_category_id") : 0;
        Predicate<JsonObject> type = typeFilter(q.getOrDefault("type", "all"));
        Predicate<JsonObject> inSub = subId == 0 || subId == cat ? t -> true : t -> t.get("sub_category_id").getAsInt() == subId;
        return templatePage(list(templates, t -> catOf(t) == cat && inSub.test(t) && type.test(t)), q, base);
    }

    /** Templates (of one category, or of all when category_id is 0) whose name or keywords hold every word of the query. */
    private JsonObject search(Map<String, String> q, String base, Predicate<JsonObject> also) throws BadRequest {
        int cat = intParam(q, "category_id");
        String query = q.get("query");
        if (query == null || query.trim().isEmpty()) throw new BadRequest("query is required");
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return templatePage(list(templates, t -> {
            if (cat > 0 && catOf(t) != cat || !also.test(t)) return false;
            String text = (t.get("name").getAsString() + " " + t.get("keywords").getAsString()).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        }), q, base);
    }

    /** Category screen search: the templates of one category, of a type, whose name or keywords hold every word. */
    private JsonObject categorySearch(Map<String, String> q, String base) throws BadRequest {
        checkApp(q);
        intParam(q, "category_id");
        return search(q, base, typeFilter(q.getOrDefault("type", "all")));
    }

    /**
     * The yearly calendar: the sub-categories of the calendar category (pid 5) that hold templates of
     * the type asked for ("image", "video", "all"), each listed under the calendar category's name.
     */
    private JsonObject yearlyCalendar(Map<String, String> q, String base) throws BadRequest {
        checkApp(q);
        Predicate<JsonObject> type = typeFilter(q.getOrDefault("type", "all"));
        JsonArray data = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.get("id").getAsInt() != 5) continue;
            JsonObject calendar = new JsonObject();
            calendar.addProperty("id", 5);
            calendar.addProperty("name", cat.get("name").getAsString());
            for (JsonElement s : cat.getAsJsonArray("sub_categories")) {
                int subId = s.getAsJsonObject().get("id").getAsInt();
                if (list(templates, t -> t.get("sub_category_id").getAsInt() == subId && type.test(t)).isEmpty()) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", subId);
                item.addProperty("name", s.getAsJsonObject().get("name").getAsString());
                item.addProperty("icon", fileUrl(base, cat.get("icon").getAsString()));
                item.add("yearly_calender_name", calendar);
                data.add(item);
            }
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        return o;
    }

    /** The templates of a named category: one carrying that tag ("Trending"), or the category of that name. */
    private JsonObject namedCategoryItems(Map<String, String> q, String base) throws BadRequest {
        String name = q.get("category");
        if (name == null || name.isEmpty()) throw new BadRequest("category is required");
        if (name.equals("Frames")) return frames(q, base);
        Set<Integer> named = new LinkedHashSet<>();
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) named.add(c.getAsJsonObject().get("id").getAsInt());
        }
        return templatePage(list(templates, t -> named.contains(catOf(t)) || hasTag(t, name)), q, base);
    }

    /** The shape screen's frames: the pictures in data/frames/ (opaque where the photo shows), a page at a time. */
    private JsonObject frames(Map<String, String> q, String base) throws BadRequest {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.list(dataDir.resolve("frames"))) {
            files.map(f -> f.getFileName().toString()).sorted().forEach(names::add);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int perPage = intParam(q, "per_page");
        int page = q.containsKey("page") ? intParam(q, "page") : 1;
        if (perPage < 1 || page < 1) throw new BadRequest("per_page and page start at 1");
        JsonArray data = new JsonArray();
        for (String f : slice(names, perPage, page)) {
            JsonObject i = new JsonObject();
            i.addProperty("id", names.indexOf(f) + 1);
            i.addProperty("name", f.replace(".png", ""));
            i.addProperty("thumb_image", base + "files/frames/" + f);
            i.addProperty("is_premium", 0);
            i.addProperty("coin", 0);
            i.addProperty("size", "1:1");
            i.addProperty("position", names.indexOf(f) + 1);
            data.add(i);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        o.addProperty("total_page", pages(names.size(), perPage));
        return o;
    }

    /** The newest templates across categories (highest id first). */
    private JsonObject newestItems(Map<String, String> q, String base) throws BadRequest {
        checkApp(q);
        List<JsonObject> all = list(templates, t -> true);
        all.sort(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed());
        return templatePage(all, q, base);
    }

    private JsonObject templatePage(List<JsonObject> all, Map<String, String> q, String base) throws BadRequest {
        int perPage = intParam(q, "per_page");
        int page = q.containsKey("page") ? intParam(q, "page") : 1;
        if (page == 0) page = 1; // the trending page asks for its first page as page 0
        if (perPage < 1 || page < 1) throw new BadRequest("per_page and page start at 1");
        JsonArray data = new JsonArray();
        for (JsonObject t : slice(all, perPage, page)) data.add(categoryItem(t, base));
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        o.addProperty("total_page", pages(all.size(), perPage));
        return o;
    }

    /** A template as CategoryItem: its zip and thumbnail URLs and the category it is filed under. */
    private JsonObject categoryItem(JsonObject t, String base) {
        JsonObject i = new JsonObject();
        i.addProperty("id", t.get("id").getAsInt());
        i.addProperty("name", t.get("name").getAsString());
        i.addProperty("zip", base + "templates/" + t.get("design").getAsString() + ".zip");
        i.addProperty("thumb_image", thumbUrl(base, t));
        i.addProperty("is_image_video", t.get("is_image_video").getAsInt());
        i.addProperty("is_premium", t.get("is_premium").getAsInt());
        i.addProperty("coin", t.get("coin").getAsInt());
        i.addProperty("size", t.get("size").getAsString());
        i.addProperty("position", t.get("position").getAsInt());
        i.addProperty("category_new_id", catOf(t));
        JsonObject c = new JsonObject();
        c.addProperty("id", catOf(t));
        c.addProperty("name", categoryName(catOf(t)));
        i.add("category_new", c);
        return i;
    }

    /**
     * Store: a category's items of every kind (items), its backgrounds (or every category's with
     * is_global 1), or its graphics (the animated ones with gif 1).
     */
    private JsonObject storeItems(Map<String, String> q, String base, String call) throws BadRequest {
        checkApp(q);
        int cat = intParam(q, "category_id");
        Predicate<JsonObject> p;
        switch (call) {
            case "backgrounds": {
                boolean global = q.containsKey("is_global") && intParam(q, "is_global") == 1;
                p = i -> "background".equals(kind(i)) && (global || catOf(i) == cat);
                break;
            }
            case "graphics": {
                String kind = q.containsKey("gif") && intParam(q, "gif") == 1 ? "gif" : "graphic";
                p = i -> kind.equals(kind(i)) && catOf(i) == cat;
                break;
            }
            default:
                p = i -> catOf(i) == cat;
        }
        return storePage(list(storeItems, p), q, base);
    }

    /** One page (per_page, page) of store items, with the page count. */
    private JsonObject storePage(List<JsonObject> all, Map<String, String> q, String base) throws BadRequest {
        int perPage = intParam(q, "per_page");
        int page = intParam(q, "page");
        if (perPage < 1 || page < 1) throw new BadRequest("per_page and page start at 1");
        JsonArray data = new JsonArray();
        for (JsonObject i : slice(all, perPage, page)) {
            JsonObject g = new JsonObject();
            g.addProperty("id", i.get("id").getAsInt());
            g.addProperty("name", i.get("name").getAsString());
            g.addProperty("coin", i.get("coin").getAsInt());
            g.addProperty("size", i.get("size").getAsString());
            g.addProperty("image", fileUrl(base, i.get("image").getAsString()));
            g.addProperty("thumb_image", fileUrl(base, i.get("thumb_image").getAsString()));
            g.addProperty("video", "");
            g.addProperty("keywords", i.get("keywords").getAsString());
            g.addProperty("is_premium", i.get("is_premium").getAsInt());
            data.add(g);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        o.addProperty("total_page", pages(all.size(), perPage));
        return o;
    }

    /**
     * Store and graphics search: the item kind a type names ("Backgrounds" and every other type:
     * background, "Graphics": graphic, or gif with media_type "animation", "Gifs": gif).
     */
    private static String storeKind(Map<String, String> q) throws BadRequest {
        String type = q.get("type");
        if (type == null || type.isEmpty()) throw new BadRequest("type is required");
        switch (type.toLowerCase(Locale.ROOT)) {
            case "graphics": return "animation".equals(q.get("media_type")) ? "gif" : "graphic";
            case "gifs": return "gif";
            default: return "background";
        }
    }

    /** Store: the categories that hold items of the type's kind, each with its first item's picture. */
    private JsonObject storeCategories(Map<String, String> q, String base) throws BadRequest {
        checkApp(q);
        String kind = storeKind(q);
        JsonArray data = new JsonArray();
        for (JsonElement c : storeCategories) {
            JsonObject cat = c.getAsJsonObject();
            int id = cat.get("id").getAsInt();
            List<JsonObject> items = list(storeItems, i -> catOf(i) == id && kind.equals(kind(i)));
            if (items.isEmpty()) continue;
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("name", cat.get("name").getAsString());
            g.addProperty("background", fileUrl(base, items.get(0).get("thumb_image").getAsString()));
            g.addProperty("is_global", 0);
            g.addProperty("zip", "");
            data.add(g);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        return o;
    }

    /** Graphics search: the distinct words of the keywords of the type's items, in order, numbered from 1. */
    private JsonObject storeKeywords(Map<String, String> q) throws BadRequest {
        checkApp(q);
        String kind = storeKind(q);
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject i : list(storeItems, i -> kind.equals(kind(i)))) {
            for (String w : i.get("keywords").getAsString().toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                if (!w.isEmpty()) words.add(w);
            }
        }
        JsonArray data = new JsonArray();
        int id = 1;
        for (String w : words) {
            JsonObject k = new JsonObject();
            k.addProperty("id", id++);
            k.addProperty("name", w);
            data.add(k);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        return o;
    }

    /** Graphics search: one page of the type's items whose name or keywords hold every word of the query. */
    private JsonObject storeSearch(Map<String, String> q, String base) throws BadRequest {
        checkApp(q);
        String kind = storeKind(q);
        String query = q.get("query");
        if (query == null || query.trim().isEmpty()) throw new BadRequest("query is required");
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return storePage(list(storeItems, i -> {
            if (!kind.equals(kind(i))) return false;
            String text = (i.get("name").getAsString() + " " + i.get("keywords").getAsString()).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        }), q, base);
    }

    /** Logo maker: the logo categories (poster categories) without their sub-categories, in position order. */
    private JsonObject logoCategories(String base) {
        List<JsonObject> cats = list(posterCategories, c -> c.get("status").getAsInt() == 1);
        cats.sort(Comparator.comparingInt(c -> c.get("position").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject c : cats) {
            JsonObject cat = c.deepCopy();
            cat.remove("sub_categories");
            cat.addProperty("icon", fileUrl(base, cat.get("icon").getAsString()));
            data.add(cat);
        }
        JsonObject o = envelope("1", "success");
        o.add("data", data);
        return o;
    }

    /**
     * Logo maker: the sub-categories of a poster category with their hints, and the fonts (a font's
     * name is its file name, as the logo texts' fontName; its zip is the URL of the font file).
     */
    private JsonObject posterSubCategories(Map<String, String> q, String base) throws BadRequest {
        int pcat = intParam(q, "poster_cat_id");
        JsonArray subs = new JsonArray();
        for (JsonElement c : posterCategories) {
            if (c.getAsJsonObject().get("id").getAsInt() != pcat) continue;
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sub_categories")) {
                JsonObject sub = s.getAsJsonObject().deepCopy();
                sub.addProperty("icon", fileUrl(base, sub.get("icon").getAsString()));
                subs.add(sub);
            }
        }
        JsonArray fontList = new JsonArray();
        for (JsonElement f : fonts) {
            JsonObject font = new JsonObject();
            font.addProperty("name", f.getAsJsonObject().get("name").getAsString());
            font.addProperty("id", f.getAsJsonObject().get("id").getAsInt());
            font.addProperty("zip", fileUrl(base, f.getAsJsonObject().get("file").getAsString()));
            font.addProperty("thumb_image", fileUrl(base, f.getAsJsonObject().get("thumb_image").getAsString()));
            font.addProperty("status", f.getAsJsonObject().get("status").getAsInt());
            fontList.add(font);
        }
        JsonObject o = envelope("1", "success");
        o.add("Fonts", fontList);
        o.add("SubCategory", subs);
        return o;
    }

    /**
     * One page of the logos of a logo sub-category (category_id); size, when above 0, is the
     * number of texts the user gave, and only logos with at most that many text stickers fit.
     */
    private JsonObject logos(Map<String, String> q, String base) throws BadRequest {
        int sub = intParam(q, "category_id");
        int perPage = intParam(q, "per_page");
        int page = intParam(q, "page");
        int size = q.containsKey("size") ? intParam(q, "size") : 0;
        if (perPage < 1 || page < 1) throw new BadRequest("per_page and page start at 1");
        List<JsonObject> all = list(logos, l -> l.get("poster_sub_category_id").getAsInt() == sub
                && (size <= 0 || l.getAsJsonArray("text_sticker").size() <= size));
        JsonArray data = new JsonArray();
        for (JsonObject l : slice(all, perPage, page)) {
            JsonObject logo = l.deepCopy();
            logo.addProperty("image", fileUrl(base, logo.get("image").getAsString()));
            for (JsonElement s : logo.getAsJsonArray("image_sticker")) {
                JsonObject st = s.getAsJsonObject();
                st.addProperty("icon", fileUrl(base, st.get("icon").getAsString()));
            }
            data.add(logo);
        }
        JsonObject o = envelope("1", "success");
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("total_page", pages(all.size(), perPage));
        return o;
    }

    // ---- files ----------------------------------------------------------------------------

    private void file(HttpExchange ex, String rel) throws IOException {
        Path p = dataDir.resolve(rel).normalize();
        if (!p.startsWith(dataDir) || !Files.isRegularFile(p)) {
            sendJson(ex, 404, envelope("0", "no such file: " + rel));
            return;
        }
        send(ex, 200, contentType(p.getFileName().toString()), Files.readAllBytes(p));
    }

    /** A template's zip: the files of its design folder but the thumbnail, and the fonts its texts name. */
    private void templateZip(HttpExchange ex, String design) throws IOException {
        Path dir = dataDir.resolve("templates").resolve(design).normalize();
        if (!dir.getParent().equals(dataDir.resolve("templates")) || !Files.isRegularFile(dir.resolve("data.json"))) {
            sendJson(ex, 404, envelope("0", "no such template: " + design));
            return;
        }
        byte[] zip = zips.get(design);
        if (zip == null) {
            zip = buildZip(dir);
            zips.put(design, zip);
        }
        send(ex, 200, "application/zip", zip);
    }

    private byte[] buildZip(Path dir) throws IOException {
        JsonObject item;
        try (Reader r = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            item = JsonParser.parseReader(r).getAsJsonObject();
        }
        Set<String> fontNames = new LinkedHashSet<>();
        if (item.has("text_sticker")) {
            for (JsonElement t : item.getAsJsonArray("text_sticker")) {
                JsonElement f = t.getAsJsonObject().get("fontName");
                if (f != null && !f.isJsonNull()) fontNames.add(f.getAsString());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> files = Files.list(dir)) {
            for (Path f : files.sorted().collect(Collectors.toList())) {
                if (f.getFileName().toString().equals("thumb.png")) continue;
                out.putNextEntry(new ZipEntry(f.getFileName().toString()));
                out.write(Files.readAllBytes(f));
                out.closeEntry();
            }
            for (String name : fontNames) {
                Path font = dataDir.resolve("fonts").resolve(name).normalize();
                if (!font.getParent().equals(dataDir.resolve("fonts")) || !Files.isRegularFile(font)) {
                    throw new IOException("template " + dir.getFileName() + " names a missing font: " + name);
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(Files.readAllBytes(font));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".ttf")) return "font/ttf";
        if (n.endsWith(".otf")) return "font/otf";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    // ---- helpers --------------------------------------------------------------------------

    private static JsonObject envelope(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("ResponseMessage", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String name) throws BadRequest {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new BadRequest(name + " is required");
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    /** The calls that carry app_id answer only this app. */
    private static void checkApp(Map<String, String> q) throws BadRequest {
        if (intParam(q, "app_id") != APP_ID) throw new BadRequest("unknown app_id: " + q.get("app_id"));
    }

    private static Predicate<JsonObject> typeFilter(String type) throws BadRequest {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "image": return t -> !isVideo(t);
            case "video": return TemplateServer::isVideo;
            case "all": return t -> true;
            default: throw new BadRequest("type is image, video or all, not " + type);
        }
    }

    private static boolean isVideo(JsonObject t) {
        return t.get("is_image_video").getAsInt() != 0;
    }

    private static int catOf(JsonObject o) {
        return o.get("category_id").getAsInt();
    }

    private static String kind(JsonObject o) {
        return o.get("kind").getAsString();
    }

    private static boolean hasTag(JsonObject t, String tag) {
        if (!t.has("tags")) return false;
        for (JsonElement e : t.getAsJsonArray("tags")) if (e.getAsString().equalsIgnoreCase(tag)) return true;
        return false;
    }

    private String categoryName(int id) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    private static List<JsonObject> list(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static <T> List<T> slice(List<T> all, int perPage, int page) {
        long from = (long) (page - 1) * perPage;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList((int) from, (int) Math.min(all.size(), from + perPage));
    }

    private static int pages(int count, int perPage) {
        return (count + perPage - 1) / perPage;
    }

    private static String baseOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    private static String fileUrl(String base, String rel) {
        return base + "files/" + rel;
    }

    private static String thumbUrl(String base, JsonObject t) {
        return fileUrl(base, "templates/" + t.get("design").getAsString() + "/thumb.png");
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
