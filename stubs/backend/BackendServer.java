package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the app's backend: one small HTTP server (the JDK's com.sun.net.httpserver) answering the PHP
 * endpoints the app posts to, routed by path whatever the host. Its in-memory store is seeded from seed.json beside
 * this file, where {base} stands for the server's own URL, and it does the real work: registrations and the OTPs it
 * "sends" (written to its log), logins, password resets, purchases, results, feedback and uploaded pictures.
 * Tests start it with start(0), set the system property app.server to baseUrl(), and read what it recorded with
 * records(table) and otpFor(phone).
 */
public class BackendServer {
    private static final String DATA_FILE = "stubs/backend/seed.json";

    private final HttpServer http;
    private final String base;
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    // "reg:<phone>" or "reset:<phone>" -> the OTP awaiting its check; lastOtp keeps the last one sent to each phone
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    // phones whose reset OTP was verified, allowed one password reset each
    private final Set<String> resetAllowed = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private String version;

    /** Starts the server on the port (0 = a free one), seeded from stubs/backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    /** Starts the server on the port (0 = a free one), seeded from the data file (relative to the project root). */
    public static BackendServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            BackendServer server = new BackendServer(http, Files.readString(Paths.get(dataFile)));
            http.start();
            return server;
        } catch (JSONException e) {
            http.stop(0);
            throw new IOException("Bad data file " + dataFile, e);
        }
    }

    private BackendServer(HttpServer http, String data) throws JSONException {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JSONObject seed = new JSONObject(data.replace("{base}", base));
        version = seed.getString("version");
        for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONArray rows = seed.optJSONArray(name);
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject object = rows.getJSONObject(i);
                Map<String, String> row = new LinkedHashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    row.put(key, object.get(key).toString());
                }
                table(name).add(row);
            }
        }
        http.createContext("/", this::handle);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The version ver.php answers (25 at the start; "404" closes the app). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** The last OTP sent to the phone, or null. */
    public synchronized String otpFor(String phone) {
        return lastOtp.get(phone);
    }

    /** Copies of the rows of a table, e.g. users, feedback, uploads, results, bought_tests, bought_videos. */
    public synchronized List<Map<String, String>> records(String table) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            copy.add(new LinkedHashMap<>(row));
        }
        return copy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> form = form(exchange);
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), form);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "Error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String path, Map<String, String> f) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/app/images/")) {
            byte[] image = uploads.get(name);
            if (image != null) {
                return new Reply(200, "image/webp", image);
            }
            return name.endsWith(".png") ? new Reply(200, "image/png", StaticFiles.png(name.hashCode()))
                : Reply.text(404, "Not found");
        }
        if (path.startsWith("/app/pdf/")) {
            return new Reply(200, "application/pdf", StaticFiles.pdf(name));
        }
        if (path.startsWith("/app/pages/")) {
            Map<String, String> page = find("pages", "name", name);
            return page == null ? Reply.text(404, "Not found")
                : new Reply(200, "text/html; charset=UTF-8", StaticFiles.html(page.get("title"), page.get("text")));
        }
        String body = switch (path) {
            case "/sp4/ver.php" -> version;
            case "/mobile/login.php" -> login(f.get("user"), f.get("pass"));
            case "/app/fetch_user.php" -> userReply(find("users", "contact", f.get("user")),
                "name email img test wallet reff course stream course_pack vid");
            case "/app/reg.php" -> find("users", "contact", f.get("r_c")) != null ? "0" : sendOtp("reg", f.get("r_c"));
            case "/app/checkOtp.php" -> register(f);
            case "/app/sendOTP2.php" -> find("users", "contact", f.get("phone")) == null ? "0" : sendOtp("reset", f.get("phone"));
            case "/app/checkOTP2.php" -> verifyReset(f.get("p_u"), f.get("otp"));
            case "/app/resetPass.php" -> resetPassword(f.get("u"), f.get("pass"));
            case "/app/uploadimg.php" -> upload(f.get("u"), f.getOrDefault("imgstr", ""));
            case "/app/feed.php" -> add("feedback", row("u", f.get("u"), "e", f.get("e"), "m", f.get("m"), "date", now()));
            case "/app/fetch_ban.php" -> orZero(list("banners", null, null, "link"));
            case "/app/whatsnew.php" -> orZero(list("news", null, null, "name type link date"));
            case "/app/freevid.php" -> list("free_videos", null, null, "name link img").toString();
            case "/app/cutoff.php", "/app/tech_course.php", "/app/fetch_notes_course.php", "/app/videocourse.php" ->
                orZero(list("courses", "grid", name.replace(".php", ""), "name code link"));
            case "/app/fetch_notes.php" -> orZero(list("notes", "ke", f.get("ke"), "name date link"));
            case "/app/fetch_course2.php" -> orZero(list("papers", null, null, "img cate code"));
            case "/app/fetch_pre_pdf.php" -> orZero(list("pdfs", "cate", f.get("cate"), "name date link"));
            case "/app/fetch_pre_mcq.php" -> orZero(list("mcqs", "cate", f.get("cate"), "link name date dur qno lang cal ins"));
            case "/app/fetch_quiz.php" -> orZero(list("quizzes", "table", f.get("table"), "name date link lang cal"));
            case "/app/questions.php" -> orZero(list("questions", "set", f.get("set"), "A B C D E F G H I J K L Q R"));
            case "/app/upload_report.php" -> add("results", row("user", f.get("user"), "test_name", f.get("test_name"),
                "score", f.get("score"), "left", f.get("left"), "attempted", f.get("attempted"), "neg", f.get("neg"),
                "pos", f.get("pos"), "time_taken", f.get("time_taken"), "time_given", f.get("time_given"),
                "cate", f.get("cate"), "date", now()));
            case "/app/fetch_my_res.php" -> results(f.get("user"));
            // one catalogue of tests for sale, whatever cate (sessionToken + appVersion) the app posts
            case "/app/fetch_paid_mcq.php" ->
                list("tests", null, null, "name date qno dur status code price link cal lang cate ins").toString();
            case "/app/coupon.php" -> {
                Map<String, String> coupon = find("coupons", "code", f.get("cou"));
                yield coupon == null ? "0" : new JSONArray().put(new JSONObject().put("val", coupon.get("val"))).toString();
            }
            case "/app/insertBoughtTest.php" -> insertBoughtTests(f);
            case "/app/fetch_my_test.php" ->
                orZero(list("bought_tests", "user", f.get("user"), "name date qno dur status code link cate lang cal ins"));
            case "/app/videoplaylist.php" -> orZero(list("video_courses", "cate", f.get("cate"), "course img price des code"));
            case "/app/insertBoughtVideo.php" -> addOnce("bought_videos", row("user", f.get("u"), "cate", f.get("cate"),
                "course", f.get("name"), "img", f.get("img"), "des", f.get("des")), "user", "cate");
            case "/app/myvideo.php" -> orZero(list("bought_videos", "user", f.get("cate"), "course img des cate"));
            case "/app/myplaylist.php" -> orZero(list("playlists", "cate", f.get("cate"), "name img link date status"));
            case "/app/course_data.php" -> coursePackage(f.get("cate"));
            case "/app/insertCourse.php" -> buyCoursePackage(f.get("user"), f.getOrDefault("code", ""), f.get("name"));
            default -> null;
        };
        return body == null ? Reply.text(404, "Not found") : Reply.text(200, body);
    }

    private String login(String user, String pass) throws JSONException {
        for (Map<String, String> u : table("users")) {
            if ((u.get("contact").equals(user) || u.get("email").equals(user)) && u.get("password").equals(pass)) {
                return userReply(u, "contact wallet name email stream course course_pack reff img vid");
            }
        }
        return "0";
    }

    private String userReply(Map<String, String> user, String keys) throws JSONException {
        return user == null ? "0" : new JSONArray().put(project(user, keys)).toString();
    }

    private String sendOtp(String purpose, String phone) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(purpose + ":" + phone, otp);
        lastOtp.put(phone, otp);
        System.out.println("OTP for " + phone + ": " + otp);
        return "1";
    }

    private boolean otpMatches(String purpose, String phone, String otp) {
        String sent = otps.get(purpose + ":" + phone);
        return sent != null && sent.equals(otp) && otps.remove(purpose + ":" + phone) != null;
    }

    /** checkOtp.php: the right OTP creates the user and answers the user's new referral code. */
    private String register(Map<String, String> f) {
        String phone = f.get("p_u");
        if (find("users", "contact", phone) != null || !otpMatches("reg", phone, f.get("otp"))) {
            return "0";
        }
        String code;
        do {
            code = "SU" + (1000 + random.nextInt(9000));
        } while (find("users", "reff", code) != null);
        table("users").add(row("contact", phone, "email", f.getOrDefault("r_e", ""), "password", f.get("r_p"),
            "name", f.get("r_n"), "wallet", "0", "reff", code, "referred_by", f.getOrDefault("reff", ""),
            "stream", f.getOrDefault("stream", ""), "course", f.getOrDefault("course", ""), "course_pack", "",
            "img", "", "test", "0", "vid", ""));
        return code;
    }

    /** checkOTP2.php: the right reset OTP allows one password reset for the phone. */
    private String verifyReset(String phone, String otp) {
        if (!otpMatches("reset", phone, otp)) {
            return "0";
        }
        resetAllowed.add(phone);
        return "1";
    }

    private String resetPassword(String phone, String pass) {
        Map<String, String> user = find("users", "contact", phone);
        if (user == null || pass == null || !resetAllowed.remove(phone)) {
            return "0";
        }
        user.put("password", pass);
        return "1";
    }

    /** uploadimg.php: stores the picture, makes it the user's, answers its file name. */
    private String upload(String phone, String base64) {
        byte[] image;
        try {
            image = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return "0";
        }
        if (image.length == 0) {
            return "0";
        }
        String name = phone + "_" + System.currentTimeMillis() + ".webp";
        uploads.put(name, image);
        Map<String, String> user = find("users", "contact", phone);
        if (user != null) {
            user.put("img", base + "/app/images/" + name);
        }
        add("uploads", row("user", phone, "name", name, "bytes", String.valueOf(image.length)));
        return name;
    }

    /** insertBoughtTest.php: each field lists the bought tests, separated by '#'; records each test once per user. */
    private String insertBoughtTests(Map<String, String> f) {
        String[] fields = "name date dur qno code link status cate lang cal ins".split(" ");
        int count = f.getOrDefault("test_link", "").split("#").length;
        for (int i = 0; i < count; i++) {
            Map<String, String> test = row("user", f.get("user"));
            for (String field : fields) {
                String[] values = f.getOrDefault("test_" + field, "").split("#");
                test.put(field, i < values.length ? values[i].trim() : "");
            }
            if (!test.get("link").isEmpty()) {
                addOnce("bought_tests", test, "user", "code");
            }
        }
        return "1";
    }

    /** fetch_my_res.php: the user's stored results in the shape My Results reads. */
    private String results(String user) throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, String> r : table("results")) {
            if (!r.get("user").equals(user)) {
                continue;
            }
            // left_ques: the questions not attempted when the test is known, else what the app uploaded as left
            Map<String, String> test = null;
            for (String tests : new String[] {"bought_tests", "mcqs", "tests"}) {
                test = test != null ? test : find(tests, "name", r.get("test_name"));
            }
            String left = test == null ? r.get("left")
                : String.valueOf(Integer.parseInt(test.get("qno").trim()) - Integer.parseInt(r.get("attempted")));
            rows.put(new JSONObject().put("test_name", r.get("test_name")).put("left_ques", left)
                .put("pos", r.get("pos")).put("neg", r.get("neg")).put("attempted", r.get("attempted"))
                .put("timetaken", r.get("time_taken")).put("timegiven", r.get("time_given"))
                .put("scored", String.valueOf(Math.round(Float.parseFloat(r.get("score")))))
                .put("date", r.get("date")).put("course", r.get("cate")));
        }
        return orZero(rows);
    }

    /** course_data.php: the package's subjects, objectives and PDFs, each "0" or a list of groups with children. */
    private String coursePackage(String cate) throws JSONException {
        Map<String, String> pack = find("packages", "cate", cate);
        if (pack == null) {
            return "0";
        }
        JSONObject reply = new JSONObject();
        for (String part : new String[] {"sub", "obj", "pdf"}) {
            String value = pack.getOrDefault(part, "0");
            reply.put(part, value.equals("0") ? "0" : new JSONArray(value));
        }
        return reply.toString();
    }

    /** insertCourse.php: adds the package to the user's course_pack, as {"code":"..."} entries joined by commas. */
    private String buyCoursePackage(String user, String code, String name) {
        Map<String, String> u = find("users", "contact", user);
        if (u == null) {
            return "0";
        }
        String entry = JSONObject.quote("code") + ":" + JSONObject.quote(code);
        String packs = u.get("course_pack");
        if (!packs.contains("{" + entry + "}")) {
            u.put("course_pack", (packs.isEmpty() ? "" : packs + ",") + "{" + entry + "}");
        }
        return addOnce("bought_courses", row("user", user, "code", code, "name", name), "user", "code");
    }

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value, or null. */
    private Map<String, String> find(String table, String field, String value) {
        for (Map<String, String> row : table(table)) {
            if (row.getOrDefault(field, "").equals(value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The rows whose field holds the key (a seed row may list several keys separated by spaces), or every row when
     * the field is null, each with only the given keys.
     */
    private JSONArray list(String table, String field, String key, String keys) throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, String> row : table(table)) {
            if (field == null || Arrays.asList(row.getOrDefault(field, "").split(" ")).contains(key)) {
                rows.put(project(row, keys));
            }
        }
        return rows;
    }

    private static JSONObject project(Map<String, String> row, String keys) throws JSONException {
        JSONObject object = new JSONObject();
        for (String key : keys.split(" ")) {
            object.put(key, row.getOrDefault(key, ""));
        }
        return object;
    }

    private static String orZero(JSONArray rows) {
        return rows.length() == 0 ? "0" : rows.toString();
    }

    private String add(String table, Map<String, String> row) {
        table(table).add(row);
        return "1";
    }

    /** Adds the row unless one with the same values of the key fields is there (the app may post twice). */
    private String addOnce(String table, Map<String, String> row, String... keys) {
        for (Map<String, String> old : table(table)) {
            if (Arrays.stream(keys).allMatch(k -> String.valueOf(old.get(k)).equals(String.valueOf(row.get(k))))) {
                return "1";
            }
        }
        return add(table, row);
    }

    private static Map<String, String> row(String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return row;
    }

    private static String now() {
        return LocalDate.now().toString();
    }

    /** The query string's and the form-encoded body's fields. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[] {exchange.getRequestURI().getRawQuery(), body}) {
            for (String pair : part == null || part.isEmpty() ? new String[0] : part.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A reply: status, content type and bytes. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
