// Stand-in for the app's five backend services (auth, portal, core, gateway, validator): one HTTP
// server on 127.0.0.1 with an in-memory store, serving every endpoint of ApiService.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** The seeded demo user. */
    public static final String DEMO_PHONE = "09120000000", DEMO_PASSWORD = "demo1234";
    /** Version the update check answers with; 0 = no newer version. */
    public static volatile int latestVersionCode = 0, minSupportedVersionCode = 0;
    public static volatile String latestVersionName = null;

    private static HttpServer server;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final byte[] KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static final List<Object[]> ROUTES = new ArrayList<>(); // {method, Pattern, handler}

    // ---- store ----
    static final Map<String, String[]> tokens = new HashMap<>();    // access -> {phone, expiry ms}
    static final Map<String, String> refreshTokens = new HashMap<>(); // refresh -> phone
    static JsonObject account, taxFile, config;
    static JsonArray fiscalIds, catalogue, taxpayers;
    static final Map<String, Integer> gs1 = new HashMap<>();        // barcode -> catalogue index
    static final Map<Integer, JsonObject> favStuff = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            buyers = new LinkedHashMap<>(), temps = new LinkedHashMap<>();
    static final Map<Integer, byte[]> images = new HashMap<>();
    static final Map<String, JsonObject> invoices = new LinkedHashMap<>();
    static int nextId = 1;
    static long taxIdSerial = 0;

    public static void main(String[] args) throws IOException {
        if (args.length > 1) latestVersionCode = Integer.parseInt(args[1]);
        if (args.length > 2) latestVersionName = args[2];
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A request as the handlers see it. */
    static final class Req {
        String method, path, contentType, apiKey, phone;
        Map<String, List<String>> query = new HashMap<>();
        byte[] body;
        Matcher m;
        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() || l.get(0).isEmpty() ? null : l.get(0); }
        List<String> qs(String k) { return query.getOrDefault(k, List.of()); }
        int qi(String k, int def) { String v = q(k); return v == null ? def : Integer.parseInt(v); }
        JsonElement json() { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
        JsonObject obj() { return json().getAsJsonObject(); }
        int id() { return Integer.parseInt(m.group(1)); }
    }

    static final class Http extends RuntimeException {
        final int status;
        Http(int status, String msg) { super(msg); this.status = status; }
    }

    static void route(String method, String regex, Function<Req, Object> h) {
        ROUTES.add(new Object[]{method, Pattern.compile(regex), h});
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.apiKey = ex.getRequestHeaders().getFirst("X-API-KEY");
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.body = ex.getRequestBody().readAllBytes();
            Object[] hit = null;
            for (Object[] rt : ROUTES) {
                Matcher m = ((Pattern) rt[1]).matcher(r.path);
                if (m.matches()) {
                    if (hit == null) hit = new Object[]{null, m};
                    if (rt[0].equals(r.method)) { hit = new Object[]{rt, m}; break; }
                }
            }
            if (hit == null) throw new Http(404, "not found: " + r.path);
            if (hit[0] == null) throw new Http(405, "method not allowed");
            r.m = (Matcher) hit[1];
            if (!r.path.equals("connect/token") && !r.path.startsWith("media/") && !r.path.startsWith("pos/update/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String[] t;
                synchronized (BackendServer.class) { t = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", "")); }
                if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) throw new Http(401, "invalid or missing token");
                r.phone = t[0];
            }
            @SuppressWarnings("unchecked") Function<Req, Object> h = (Function<Req, Object>) ((Object[]) hit[0])[2];
            synchronized (BackendServer.class) { out = h.apply(r); }
        } catch (Http e) {
            status = e.status;
            out = o("detail", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = o("detail", String.valueOf(e));
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    // ---- helpers ----
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String s(JsonObject j, String k) {
        return j == null || !j.has(k) || j.get(k).isJsonNull() ? null : j.get(k).getAsString();
    }

    static double d(JsonObject j, String k) {
        String v = s(j, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            String[] kv = p.split("=", 2);
            m.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    /** multipart/form-data: part name -> bytes (text parts are UTF-8). */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = "--" + r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String p : all.split(Pattern.quote(boundary))) {
            int sep = p.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(p.substring(0, sep));
            if (!name.find()) continue;
            String content = p.substring(sep + 4, p.endsWith("\r\n") ? p.length() - 2 : p.length());
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String text(Map<String, byte[]> parts, String k) {
        byte[] b = parts.get(k);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Page-number paging as the portal answers it. */
    static JsonObject page(List<JsonObject> all, Req r, int defSize) {
        int n = Math.max(1, r.qi("pageNumber", 1)), size = Math.max(1, r.qi("pageSize", defSize));
        List<JsonObject> items = all.stream().skip((long) (n - 1) * size).limit(size).collect(Collectors.toList());
        return o("next", (long) n * size < all.size() ? "?pageNumber=" + (n + 1) + "&pageSize=" + size : null,
                "previous", n > 1 ? "?pageNumber=" + (n - 1) + "&pageSize=" + size : null,
                "pageNumber", n, "pageSize", size, "count", all.size(), "items", items);
    }

    static boolean contains(String v, String filter) {
        return filter == null || (v != null && v.contains(filter));
    }

    static JsonObject found(JsonObject j) {
        if (j == null) throw new Http(404, "not found");
        return j;
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    static String jwt(String sub, long exp) {
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(GSON.toJson(o("sub", sub, "aud", "tsp", "exp", exp / 1000, "iat", System.currentTimeMillis() / 1000,
                "jti", UUID.randomUUID().toString())).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return head + "." + body + "." + b64(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject issue(String phone, String refresh, String scope) {
        long exp = System.currentTimeMillis() + 3600_000;
        String access = jwt(phone, exp);
        tokens.put(access, new String[]{phone, Long.toString(exp)});
        refreshTokens.put(refresh, phone);
        return o("access_token", access, "expires_in", 3600, "token_type", "Bearer", "refresh_token", refresh,
                "scope", scope, "id_token", jwt(phone, exp));
    }

    // ---- seed data ----
    static void seed() {
        tokens.clear(); refreshTokens.clear(); favStuff.clear(); categories.clear(); buyers.clear(); temps.clear();
        images.clear(); invoices.clear(); gs1.clear(); nextId = 1; taxIdSerial = 0;
        account = o("pk", 1, "phone", DEMO_PHONE, "first_name", "کاربر", "last_name", "نمونه", "father_name", "پدر",
                "national_id", "0012345678", "gender", "male", "birth_date", "1990-01-01", "is_admin", true,
                "admin_roles", List.of("owner"), "selected_admin_role", "owner", "idp_sub", "demo-1");
        fiscalIds = new JsonArray();
        fiscalIds.add(o("id", 1L, "value", "A11B22", "invoice_submit_type", "pos", "is_selected", true));
        fiscalIds.add(o("id", 2L, "value", "A11B23", "invoice_submit_type", "api", "is_selected", false));
        taxFile = o("id", 1, "idp_app_id", "demo-app", "taxpayer_type", "individual", "company_name", "فروشگاه نمونه",
                "economic_code", "10101234567", "selected_fiscal_id", "A11B22", "is_vat_included", false,
                "registration_status", "completed", "contract_status", "active", "taxpayer_status", "active",
                "province", "تهران", "city", "تهران", "address", "خیابان نمونه، پلاک ۱", "postal_code", "1111111111",
                "landline_phone_number", "02100000000", "fax_number", null, "email", "demo@example.invalid",
                "invoice_count_estimate", "100",
                "inquiry_results", o("taxFileDto", o("nationalId", "0012345678", "nameTrade", "فروشگاه نمونه",
                        "taxFileStatus", "فعال", "addressTaxpayer", "تهران", "taxFileType", "حقیقی", "postalcodeTaxFile", "1111111111"),
                        "fiscalFullInformationDto", o("nameTrade", "فروشگاه نمونه", "fiscalStatus", "فعال",
                                "saleThreshold", "0", "economicCode", "10101234567", "nationalId", "0012345678")));
        config = o("id", 1, "default_inty", 2, "default_inp", 1, "config_android_meta", o("userFt", null,
                "userBillid", null, "userCrn", null, "showFavoriteStuffsInCart", true, "showCategorizedStuffsInCart", true,
                "inventoryManagementEnabled", false, "userBros", null, "userConsfee", null, "userSpro", null,
                "sendToIntaApproval", false, "printerDpi", 203, "printerWidthMM", 48.0, "printerIpAddr", null,
                "printerPort", 9100, "printFromExternal", false));
        catalogue = new JsonArray();
        Object[][] goods = {{"2710000138624", "نان سنگک", 0.0, "کیلوگرم", "6260000000017"},
                {"2710000144830", "شیر پاستوریزه", 0.0, "لیتر", "6260000000024"},
                {"2710000153221", "نوشابه گازدار", 10.0, "عدد", "6260000000031"},
                {"2710000160458", "دفتر مشق", 10.0, "عدد", "6260000000048"},
                {"2720000114542", "خدمات تعمیر", 10.0, "ساعت", null},
                {"2710000171119", "انگشتر طلا", 10.0, "گرم", null}};
        for (Object[] g : goods) {
            catalogue.add(o("sstid", g[0], "sstt", g[1], "vra", g[2], "mu", g[3]));
            if (g[4] != null) gs1.put((String) g[4], catalogue.size() - 1);
        }
        taxpayers = new JsonArray();
        taxpayers.add(o("economicCode", "10101234567", "nationalId", "10101234567", "nameTrade", "شرکت نمونه",
                "taxpayerType", "حقوقی", "buyerType", 2, "taxpayerStatus", "فعال", "postalcodeTaxpayer", "1234567890",
                "addressTaxpayer", "تهران، خیابان اول", "fiscalId", "A11B22"));
        taxpayers.add(o("economicCode", "41111111111111", "nationalId", "0081234567", "nameTrade", "علی رضایی",
                "taxpayerType", "حقیقی", "buyerType", 1, "taxpayerStatus", "فعال", "postalcodeTaxpayer", "7654321098",
                "addressTaxpayer", "اصفهان، خیابان دوم", "fiscalId", "C33D44"));
        taxpayers.add(o("economicCode", "10109999999", "nationalId", "10109999999", "nameTrade", "شرکت غیرفعال",
                "taxpayerType", "حقوقی", "buyerType", 2, "taxpayerStatus", "غیرفعال", "postalcodeTaxpayer", "1000000000",
                "addressTaxpayer", "شیراز", "fiscalId", "E55F66"));
    }

    static JsonObject taxpayer(String economicCode, String fiscalId) {
        for (JsonElement e : taxpayers) {
            JsonObject t = e.getAsJsonObject();
            if ((economicCode != null && economicCode.equals(s(t, "economicCode"))) || (fiscalId != null && fiscalId.equals(s(t, "fiscalId")))) return t;
        }
        return null;
    }

    /** A catalogue item as a new invoice line (Body), with its own line id. */
    static JsonObject line(JsonElement g) {
        JsonObject b = g.getAsJsonObject().deepCopy();
        b.addProperty("id", UUID.randomUUID().toString());
        return b;
    }

    static JsonObject catalogueItem(String sstid) {
        for (JsonElement e : catalogue) if (e.getAsJsonObject().get("sstid").getAsString().equals(sstid)) return line(e);
        return null;
    }

    // ---- favourite goods ----
    static JsonObject saveFav(Integer id, Req r) {
        Map<String, byte[]> p = multipart(r);
        String ref = text(p, "ref_stuff_sstid");
        JsonObject refStuff = catalogueItem(ref);
        if (refStuff == null) throw new Http(400, "ref_stuff_sstid not in catalogue: " + ref);
        JsonObject f = id == null ? new JsonObject() : found(favStuff.get(id));
        if (id == null) { id = nextId++; f.addProperty("id", id); f.addProperty("submission_sstt", text(p, "submission_sstt")); }
        f.addProperty("ref_sstid", ref);
        f.add("ref_stuff", refStuff);
        f.addProperty("vra", d(refStuff, "vra"));
        f.addProperty("fav_sstt", text(p, "fav_sstt"));
        f.addProperty("fav_sstid", text(p, "fav_sstid"));
        f.addProperty("fee", text(p, "fee") == null ? 0 : Double.parseDouble(text(p, "fee")));
        f.addProperty("dis", text(p, "dis") == null ? 0 : Double.parseDouble(text(p, "dis")));
        f.addProperty("mu", text(p, "mu") != null ? text(p, "mu") : s(refStuff, "mu"));
        JsonArray cats = new JsonArray();
        for (Map.Entry<String, byte[]> e : p.entrySet()) {
            if (!e.getKey().startsWith("category_id")) continue;
            int c = Integer.parseInt(new String(e.getValue(), StandardCharsets.UTF_8).trim());
            if (c == -1) continue;
            found(categories.get(c));
            cats.add(c);
        }
        f.add("category", cats);
        if (p.containsKey("fav_image")) {
            images.put(id, p.get("fav_image"));
            f.addProperty("fav_image", "/media/favorite/" + id + "/" + images.get(id).length);
        } else if (!f.has("fav_image")) f.add("fav_image", JsonNull.INSTANCE);
        favStuff.put(id, f);
        return f;
    }

    static JsonObject buyer(Integer id, JsonObject b) {
        if (s(b, "fav_name") == null || s(b, "fav_name").isBlank()) throw new Http(400, "fav_name is required");
        b.addProperty("id", id);
        buyers.put(id, b);
        return b;
    }

    static JsonObject temp(Integer id, JsonObject t) {
        t.addProperty("id", id);
        temps.put(id, t);
        return t;
    }

    static {
        route("POST", "connect/token", r -> {
            Map<String, List<String>> f = parseForm(new String(r.body, StandardCharsets.UTF_8));
            String grant = f.getOrDefault("grant_type", List.of("")).get(0);
            String scope = f.getOrDefault("scope", List.of("roles openid profile")).get(0);
            if (grant.equals("password")) {
                if (!DEMO_PHONE.equals(f.getOrDefault("username", List.of("")).get(0))
                        || !DEMO_PASSWORD.equals(f.getOrDefault("password", List.of("")).get(0)))
                    throw new Http(400, "invalid_grant");
                return issue(DEMO_PHONE, UUID.randomUUID().toString(), scope);
            }
            if (grant.equals("refresh_token")) {
                String rt = f.getOrDefault("refresh_token", List.of("")).get(0);
                String phone = refreshTokens.get(rt);
                if (phone == null) throw new Http(400, "invalid_grant");
                return issue(phone, rt, scope);
            }
            throw new Http(400, "unsupported_grant_type");
        });
        route("GET", "account", r -> account);
        route("GET", "core/taxpayer/config", r -> config);
        route("PUT", "core/taxpayer/config", r -> { config = r.obj(); config.addProperty("id", 1); return config; });
        route("GET", "account/taxfile/selected", r -> taxFile);
        route("PATCH", "registration/taxfile/edit", r -> {
            JsonObject b = r.obj();
            taxFile.add("is_vat_included", b.get("is_vat_included"));
            return o("is_vat_included", taxFile.get("is_vat_included"));
        });
        route("GET", "registration/fiscal_id", r -> fiscalIds);
        route("GET", "pos/update/latest/([^/]+)", r -> o(
                "download", o("url", "/pos/download/" + r.m.group(1) + "/" + latestVersionCode + ".apk", "release_notes", null,
                        "checksum", null, "changelog", null, "alternate_url", null, "file_size", null),
                "metadata", o("last_check_timestamp", String.valueOf(System.currentTimeMillis()), "platform", r.m.group(1),
                        "developer_contact", null, "min_sdk_version", 21, "target_sdk_version", 35),
                "update", o("latest_version_code", latestVersionCode, "latest_version_name", latestVersionName,
                        "min_supported_version_code", minSupportedVersionCode, "update_message", o("title", "نسخه‌ی جدید",
                        "description", "نسخه‌ی " + (latestVersionName != null ? latestVersionName : latestVersionCode) + " آماده‌ی نصب است."))));

        // goods catalogue and search
        route("GET", "core/stuff", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : catalogue)
                if (contains(s(e.getAsJsonObject(), "sstid"), r.q("sstid")) && contains(s(e.getAsJsonObject(), "sstt"), r.q("sstt")))
                    l.add(line(e));
            return page(l, r, 100);
        });
        route("GET", "core/stuff/search", r -> {
            String k = r.q("keyword") == null ? "" : r.q("keyword");
            JsonArray favs = new JsonArray(), refs = new JsonArray();
            for (JsonObject f : favStuff.values())
                if (contains(s(f, "fav_sstt"), k) || contains(s(f, "fav_sstid"), k) || contains(s(f, "ref_sstid"), k)) favs.add(f);
            for (JsonElement e : catalogue)
                if (contains(s(e.getAsJsonObject(), "sstt"), k) || s(e.getAsJsonObject(), "sstid").startsWith(k)) refs.add(line(e));
            return o("fav_stuffs", favs, "ref_stuffs", refs);
        });
        route("GET", "core/gs1/search", r -> {
            JsonArray out = new JsonArray();
            Integer i = gs1.get(r.q("code"));
            if (i != null) {
                JsonObject g = catalogue.get(i).getAsJsonObject();
                out.add(o("id", i + 1, "sstid", Long.parseLong(s(g, "sstid")), "sstt", s(g, "sstt"), "vra", d(g, "vra"),
                        "stuff_or_service", "کالا", "type", "GTIN", "edit_date", "2024-01-01"));
            }
            return out;
        });

        // favourite goods and categories
        route("GET", "core/taxpayer/favorite/stuff", r -> page(favStuff.values().stream()
                .filter(f -> contains(s(f, "fav_sstid"), r.q("fav_sstid")) && contains(s(f, "fav_sstt"), r.q("fav_sstt")))
                .collect(Collectors.toList()), r, 100));
        route("POST", "core/taxpayer/favorite/stuff", r -> saveFav(null, r));
        route("PUT", "core/taxpayer/favorite/stuff/(\\d+)", r -> saveFav(r.id(), r));
        route("DELETE", "core/taxpayer/favorite/stuff/(\\d+)", r -> { found(favStuff.remove(r.id())); images.remove(r.id()); return new JsonObject(); });
        route("GET", "media/favorite/(\\d+)/\\d+", r -> { byte[] b = images.get(r.id()); if (b == null) throw new Http(404, "no image"); return b; });
        route("POST", "core/taxpayer/favorite/stuff/(\\d+)/category", r -> {
            int c = r.obj().get("category_id").getAsInt();
            found(categories.get(c));
            JsonArray cats = found(favStuff.get(r.id())).getAsJsonArray("category");
            if (!cats.contains(new JsonPrimitive(c))) cats.add(c);
            return new JsonObject();
        });
        route("DELETE", "core/taxpayer/favorite/stuff/(\\d+)/category", r -> {
            found(favStuff.get(r.id())).getAsJsonArray("category").remove(new JsonPrimitive(r.obj().get("category_id").getAsInt()));
            return new JsonObject();
        });
        route("GET", "core/taxpayer/favorite/stuff_category", r -> page(new ArrayList<>(categories.values()), r, 30));
        route("GET", "core/taxpayer/favorite/stuff_category/(\\d+)", r -> found(categories.get(r.id())));
        route("POST", "core/taxpayer/favorite/stuff_category", r -> {
            String name = s(r.obj(), "name");
            if (name == null || name.isBlank() || categories.values().stream().anyMatch(c -> name.equals(s(c, "name"))))
                throw new Http(400, "category name missing or taken");
            int id = nextId++;
            categories.put(id, o("id", id, "name", name));
            return categories.get(id);
        });
        route("PATCH", "core/taxpayer/favorite/stuff_category/(\\d+)", r -> {
            JsonObject c = found(categories.get(r.id()));
            String name = s(r.obj(), "name");
            if (name != null) {
                if (categories.values().stream().anyMatch(x -> x != c && name.equals(s(x, "name")))) throw new Http(400, "category name taken");
                c.addProperty("name", name);
            }
            return c;
        });
        route("DELETE", "core/taxpayer/favorite/stuff_category/(\\d+)", r -> {
            JsonObject c = found(categories.remove(r.id()));
            for (JsonObject f : favStuff.values()) f.getAsJsonArray("category").remove(new JsonPrimitive(r.id()));
            return c;
        });
        route("GET", "core/taxpayer/favorite/stuff_category/(\\d+)/stuffs", r -> {
            found(categories.get(r.id()));
            return page(favStuff.values().stream().filter(f -> f.getAsJsonArray("category").contains(new JsonPrimitive(r.id())))
                    .collect(Collectors.toList()), r, 100);
        });

        // favourite buyers and inquiries
        route("GET", "core/taxpayer/favorite/buyer", r -> page(buyers.values().stream()
                .filter(b -> contains(s(b, "bid"), r.q("bid")) && contains(s(b, "fav_name"), r.q("fav_name"))
                        && contains(s(b, "fav_phone"), r.q("fav_phone")) && contains(s(b, "tinb"), r.q("tinb"))
                        && (r.q("tob") == null || r.q("tob").equals(s(b, "tob"))))
                .collect(Collectors.toList()), r, 10));
        route("GET", "core/taxpayer/favorite/buyer/(\\d+)", r -> found(buyers.get(r.id())));
        route("POST", "core/taxpayer/favorite/buyer", r -> buyer(nextId++, r.obj()));
        route("PUT", "core/taxpayer/favorite/buyer/(\\d+)", r -> { found(buyers.get(r.id())); return buyer(r.id(), r.obj()); });
        route("DELETE", "core/taxpayer/favorite/buyer/(\\d+)", r -> { found(buyers.remove(r.id())); return new JsonObject(); });
        route("GET", "core/taxpayer/favorite/buyer/inquiry/([^/]+)", r -> {
            JsonObject t = taxpayer(r.m.group(1), null);
            if (t == null) throw new Http(400, "no taxpayer with this economic code");
            return o("buyer_name", s(t, "nameTrade"), "buyer_type", t.get("buyerType").getAsInt(),
                    "buyer_national_id", s(t, "nationalId"), "buyer_status", "فعال".equals(s(t, "taxpayerStatus")) ? "ACTIVE" : "INACTIVE",
                    "buyer_postal_code", s(t, "postalcodeTaxpayer"), "buyer_address", s(t, "addressTaxpayer"));
        });
        route("POST", "Portal/InquiryTaxPayer", r -> {
            JsonObject q = r.obj(), t = taxpayer(s(q, "economicCode"), s(q, "fiscalId"));
            if (t == null) return o("taxpayerDto", null, "fiscalFullInformationDto", null,
                    "taxpayerServerError", "مودی یافت نشد", "fiscalInformationServerError", "حافظه مالیاتی یافت نشد");
            return o("taxpayerDto", o("nameTrade", s(t, "nameTrade"), "taxpayerStatus", s(t, "taxpayerStatus"),
                            "taxpayerType", s(t, "taxpayerType"), "postalcodeTaxpayer", s(t, "postalcodeTaxpayer"),
                            "addressTaxpayer", s(t, "addressTaxpayer"), "nationalId", s(t, "nationalId")),
                    "fiscalFullInformationDto", o("nameTrade", s(t, "nameTrade"), "fiscalStatus", s(t, "taxpayerStatus"),
                            "saleThreshold", "0", "economicCode", s(t, "economicCode"), "nationalId", s(t, "nationalId")),
                    "taxpayerServerError", null, "fiscalInformationServerError", null);
        });

        // temporary invoices
        route("GET", "core/invoice/extensions/temporary", r -> page(new ArrayList<>(temps.values()), r, 100));
        route("GET", "core/invoice/extensions/temporary/(\\d+)", r -> found(temps.get(r.id())));
        route("POST", "core/invoice/extensions/temporary", r -> temp(nextId++, r.obj()));
        route("PUT", "core/invoice/extensions/temporary/(\\d+)", r -> { found(temps.get(r.id())); return temp(r.id(), r.obj()); });
        route("DELETE", "core/invoice/extensions/temporary/(\\d+)", r -> { found(temps.remove(r.id())); return new JsonObject(); });

        Invoices.routes();
    }
}
