/*
 * A stand-in for the app's server. A plain JDK HTTP server on 127.0.0.1 that answers the app's
 * calls (every RestClient.GitApiInterface path, the download zips, the content zips, the report
 * pages and the blob storage) from its own data files under stubs/server/data and from what the
 * app sent it. It is not the real server and shares nothing with it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    // users.txt columns
    private static final int PWD = 1, REP = 2, NAME = 3, ROLE = 4, BU = 5, GEO = 6, GEOLEVEL = 7, EMAIL = 8, PHONE = 9, STATUS = 10, STATUS_MSG = 11, LOG = 12;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    /** The blob store, at the root of its own address as a storage account's blob endpoint (<endpoint>/<container>/<name>). */
    private final HttpServer store;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Path data;
    private final Properties client = new Properties();
    private final Map<String, String[]> users = new LinkedHashMap<>();
    private final JsonObject online;
    private final Crypto crypto;
    private final Blobs blobs = new Blobs();

    private final Map<String, List<String>> received = new HashMap<>();
    /** Per rep code: the download zips the current CVR offers, and those the app fetched. */
    private final Map<String, Set<String>> zipsFetched = new HashMap<>();
    private final Set<String> downloadDelivered = new HashSet<>();
    private final Set<String> contentAcked = new HashSet<>();
    /** Uploaded reporting elements by TXNID, and those not yet acknowledged: {REPCODE, BATCHNO, TXNTYPE, CRDDATE}. */
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    private final Map<String, String[]> pending = new LinkedHashMap<>();
    private final Map<String, String> uploadRep = new HashMap<>();
    private final Set<String> batchCodes = new HashSet<>();
    private final List<JsonObject> nextCalls = new ArrayList<>();
    private final List<JsonObject> leaves = new ArrayList<>();
    private final List<JsonObject> sentMessages = new ArrayList<>();
    private final Map<String, String> approvalDecisions = new HashMap<>();
    private final Set<String> disclaimersAccepted = new HashSet<>();
    /** Uploaded calls (TXNID) already handed back to their rep for editing. */
    private final Set<String> resetsHandedOut = new HashSet<>();
    /** Blob name prefixes ("container/name") whose next upload is refused, as a store that denies a request. */
    private final Set<String> refusedBlobUploads = new HashSet<>();

    private StubServer(int port) throws IOException {
        data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        try (Reader r = Files.newBufferedReader(data.resolve("client.properties"))) {
            client.load(r);
        }
        for (String line : Files.readAllLines(data.resolve("users.txt"))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] u = Arrays.copyOf(line.split("\\|", -1), 13);
                users.put(u[0], u);
            }
        }
        online = JsonParser.parseString(new String(Files.readAllBytes(data.resolve("online.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        crypto = new Crypto();
        Path seed = data.resolve("blob");
        if (Files.isDirectory(seed)) {
            try (Stream<Path> s = Files.walk(seed)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    blobs.seed(seed.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", this::handle);
        store.setExecutor(pool);
        store.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The blob store's endpoint, with a trailing slash: the app's STORAGE_URL. */
    public String storageUrl() {
        return "http://127.0.0.1:" + store.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        store.stop(0);
        pool.shutdownNow();
    }

    /** The bodies (decrypted) the app sent to a path such as "callSubmitData1", "report/SunHistoryView" or (blob uploads) "blob/stub01/images/txnsgp/x.jpg", in order. */
    public List<String> received(String path) {
        synchronized (received) {
            return new ArrayList<>(received.getOrDefault(path.replaceAll("^/+", ""), Collections.emptyList()));
        }
    }

    /** The next upload (PUT) of a blob whose name starts with the prefix, such as "stub01/ReportObj/", is refused once. */
    public void refuseNextBlobUpload(String prefix) {
        synchronized (refusedBlobUploads) {
            refusedBlobUploads.add(prefix);
        }
    }

    private boolean refusedOnce(String blob) {
        synchronized (refusedBlobUploads) {
            return refusedBlobUploads.removeIf(blob::startsWith);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + ", blob store at " + server.storageUrl() + " (data " + server.data.toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+", "/");
            boolean blob = ex.getHttpContext().getServer() == store;
            byte[] body = readAll(ex.getRequestBody());
            Matcher edit = Pattern.compile("[^/]+/editdar/([^/]+)/\\d{6}/(\\d{8})\\.txt").matcher(path);
            if (blob && edit.matches() && ex.getRequestMethod().equals("GET") && !blobs.has(URLDecoder.decode(path, "UTF-8"))) {
                // Here the store makes up a day file from the rep's uploads, where the blob
                // service would answer 404 BlobNotFound for a blob that is not stored.
                send(ex, 200, "text/plain; charset=utf-8", gson.toJson(editedReports(edit.group(1), edit.group(2))));
            } else if (blob && ex.getRequestMethod().equals("PUT") && refusedOnce(URLDecoder.decode(path, "UTF-8"))) {
                // This refusal lacks the x-ms-error-code and x-ms-request-id headers and the
                // Message element that the blob service's error answers carry.
                send(ex, 403, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>AuthorizationFailure</Code></Error>");
            } else if (blob) {
                if (ex.getRequestMethod().equals("PUT")) record("blob/" + URLDecoder.decode(path, "UTF-8"), new String(body, StandardCharsets.UTF_8));
                blobs.handle(ex, URLDecoder.decode(path, "UTF-8"), body);
            } else if (path.startsWith("download/")) {
                sendZip(ex, downloadZip(path.substring(9)));
            } else if (path.startsWith("content/")) {
                sendZip(ex, contentZip(path.substring(8).replace(".zip", "")));
            } else if (path.endsWith(".aspx")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(path.lastIndexOf('/') + 1), ex.getRequestURI().getRawQuery()));
            } else {
                String[] key = new String[1];
                String text = crypto.open(new String(body, StandardCharsets.UTF_8), key);
                record(path, text);
                Object answer = path.startsWith("report/") ? fullHistory(json(text), path.endsWith("RepHistoryView"))
                        : endpoint(path, JsonParser.parseString(text.isEmpty() ? "{}" : text));
                if (answer == null) {
                    send(ex, 404, "text/plain", "Unknown path " + path);
                } else {
                    String out = answer instanceof String ? (String) answer : gson.toJson(answer);
                    send(ex, 200, "application/json; charset=utf-8", key[0] == null ? out : crypto.seal(out, key[0]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void record(String path, String body) {
        synchronized (received) {
            received.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void sendZip(HttpExchange ex, byte[] zip) throws IOException {
        if (zip == null) {
            send(ex, 404, "text/plain", "No such file");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, zip.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(zip);
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    private static JsonObject json(String text) {
        JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The first of the keys (any case) that o holds, as text; "" if none. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(k) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
            }
        }
        return "";
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    /** A row holding exactly the given keys, each taken (any case) from the first source row that has it, else "". */
    private static JsonObject project(List<JsonObject> sources, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String v = "";
            for (JsonObject s : sources) {
                if (!(v = str(s, k)).isEmpty()) break;
            }
            o.addProperty(k, v);
        }
        return o;
    }

    private JsonArray section(String name) {
        JsonElement e = JsonParser.parseString(fill(gson.toJson(online.get(name)), ""));
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String today(String pattern) {
        return date(0, pattern);
    }

    private static String date(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** Replaces {{BASE_URL}}, {{STORAGE_URL}}, {{CLIENTID}}, {{REPCODE}} and {{DATE:<days>:<pattern>}} in the server's data text. */
    private String fill(String text, String repCode) {
        Matcher m = Pattern.compile("\\{\\{DATE:([+-]?\\d+):([^}]*)}}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(date(Integer.parseInt(m.group(1).replace("+", "")), m.group(2))));
        m.appendTail(sb);
        return sb.toString().replace("{{BASE_URL}}", baseUrl()).replace("{{STORAGE_URL}}", storageUrl()).replace("{{CLIENTID}}", clientId()).replace("{{REPCODE}}", repCode);
    }

    private String clientId() {
        return client.getProperty("CLIENTID");
    }

    private String[] userByRep(String repCode) {
        for (String[] u : users.values()) if (u[REP].equals(repCode)) return u;
        return null;
    }

    private static JsonObject status(String code, String message) {
        return obj("StatusCode", code, "StatusDescription", message);
    }

    // ------------------------------------------------------------------ endpoints

    private Object endpoint(String name, JsonElement body) {
        JsonObject r = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String rep = str(r, "REPCODE", "Repcode", "RepCode", "repcode");
        switch (name) {
            case "Login":
                return login(r);
            case "ChangePassword":
                return changePassword(r);
            case "CallCVR":
                return cvr(r);
            case "CallTagDownload":
                return tables(rep.isEmpty() ? str(r, "repcode") : rep);
            case "CallACK":
                return ack(r);
            case "downloadContentUrl":
                return contentList(r);
            case "contentAcknowledge":
                synchronized (contentAcked) {
                    contentAcked.add(str(r, "ENTRYNO"));
                }
                return "1";
            case "callSubmitData":
            case "callSubmitData1":
                return submit(r);
            case "callSendProcessData":
                return processData(rep);
            case "callAckProData":
                return ackProcessData(r);
            case "uploadContainerData":
            case "CallSyncForNewDetalingDataSumit":
            case "CallgetCallDeviationData":
            case "CallgetDeviationData":
            case "CallSyncDetailingAcknowledge":
                return detailingUpload(name, body);
            case "callZoomRemoteData":
                return obj("ResultSet", obj("msg", arr(r, "DATA").size() > 0 ? "success" : "no data"));
            case "callNextCallData":
                return nextCall(r);
            case "callSaveNextCalldata":
                return savedNextCall(r);
            case "CallLeave":
                return leave(r);
            case "callAllowDates":
                return obj("DATA", allowedDates());
            case "CallSkipReschedule":
                // A planned call may be skipped or rescheduled only on a day the rep may still report.
                boolean open = Arrays.asList(allowedDates().split(",")).contains(str(r, "PLANDATE"));
                String action = "1".equals(str(r, "FLAG")) ? "Reschedule" : "Skip";
                return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", rep, "PCODE", str(r, "PCODE"), "OUT", open ? "1" : "0",
                        "MSG", open ? action + " saved." : action + " is allowed only for the allowed dates.");
            case "CallTagCustomer":
                boolean tagged = !str(r, "PCODE").isEmpty() && !str(r, "LATNEW").isEmpty();
                return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", rep, "BATCHNO", today("yyyyMMddHHmmss"), "OUT", tagged ? "0" : "1");
            case "CalljointCallReporting":
                return jointCall(r);
            case "CallGetPartyListAPI":
            case "CallGetDatePartyListApi":
                return parties(r);
            case "CallGetLocationListAPI":
                return filter(section("territories"), "BU", str(r, "BU"));
            case "CallActionpointReplyAPI":
                return actionPointReplies(str(r, "PCODE"));
            case "CallCampaignTagAPI":
                return filter(section("campaignTags"), "PCODE", str(r, "PCODE"));
            case "CallEditProfileDownload":
                return profile(str(r, "PCODE"));
            case "CallgetHIstorySummary":
                return historySummary(str(r, "PCODE"), str(r, "TXNDATE"));
            case "CallgetHIstoryDatesOnline":
                return historyDates(str(r, "PCODE"));
            case "callConsentSignature":
                return consent(str(r, "PCODE"));
            case "callGetSurveyPartyList":
                // The questions the rep's uploaded calls answered, per customer.
                JsonArray answered = new JsonArray();
                synchronized (uploads) {
                    for (JsonObject a : uploadedRows("TXNSURVEY")) {
                        if (rep.equals(uploadRep.get(str(a, "TXNID")))) answered.add(obj("pcode", str(a, "PCODE"), "surveyid", str(a, "SURVEYID"),
                                "questionid", str(a, "QUESTIONID"), "txnDate", str(a, "TXNDATE"), "fromDate", "", "toDate", ""));
                    }
                }
                return answered;
            case "callGetOrderUpdate":
                return orders();
            case "callZoomInvitation":
            case "callZoomInvitationWithTime":
                return r;
            case "zoomLoginStatus":
            case "callUpdateMessageStatus":
            case "callSubmitDisclaimer":
                if (name.equals("callSubmitDisclaimer") && "1".equals(str(r, "CHOICE"))) {
                    synchronized (disclaimersAccepted) {
                        disclaimersAccepted.add(rep + "^" + str(r, "CODE"));
                    }
                }
                return obj("OUT", rep.isEmpty() ? "0" : "1", "MESSAGE", rep.isEmpty() ? "Rep code missing" : "Saved", "TXNID", "");
            case "callGetDisclaimer":
                return disclaimer(rep);
            case "callSendMessage":
                return sendMessage(r);
            case "callGetReference":
            case "callGetMessages":
                return messages(r);
            case "callNotificationReg":
            case "callUPdateNotificationFlag":
                return obj("StatusCode", str(r, "RegID").isEmpty() ? "0" : "1");
            case "getApprovalGrid":
                return approvals(rep);
            case "callApproveRejectApi":
                return decide(r);
            case "getUnlistedAutopopulateData":
                return approvalDetails(str(r, "EntryNo"));
            case "callDeviceDetail":
                return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", rep, "BATCHNO", today("yyyyMMddHHmmss"), "OUT", "0", "MSG", "Device registered");
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject r) {
        String[] u = users.get(str(r, "USERNAME"));
        if (u == null || !u[PWD].equals(str(r, "PASSWORD")) || !clientId().equalsIgnoreCase(str(r, "CLIENTID"))) {
            return obj("OUT", "1", "MSG", "Invalid client id, user name or password.");
        }
        synchronized (zipsFetched) {
            downloadDelivered.remove(u[REP]);
            zipsFetched.remove(u[REP]);
        }
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        JsonObject settings = obj("BASE_URL", base, "URL_REPORTAPI", base + "/report", "CALENDAR_URL", base + "/web/Login.aspx",
                "STORAGE_URL", storageUrl(), "PROFILE_PHOTO_URL", "images/ProfilePhoto/", "ReportPathKey", "ReportObj",
                "AZURE_STORAGE_CONNECTION_STRING", "BlobEndpoint=" + storageUrl().replaceAll("/$", "") + ";AccountName=" + client.getProperty("STORAGE_ACCOUNT")
                        + ";AccountKey=" + client.getProperty("STORAGE_KEY"),
                "HUBCODE", client.getProperty("HUBCODE"), "ZOOM_SDK_KEY", client.getProperty("ZOOM_SDK_KEY"),
                "ZOOM_SDK_SECRET", client.getProperty("ZOOM_SDK_SECRET"), "ZOOM_WEB_DOMAIN", client.getProperty("ZOOM_WEB_DOMAIN"),
                "ENABLE_ENCRYPTION", client.getProperty("ENABLE_ENCRYPTION"), "DISABLE_URL_CHANGE", "1",
                "TXN_COUNT_FLAG_ENABLE", client.getProperty("TXN_COUNT_FLAG_ENABLE"), "SET_LOG_KEY", String.valueOf("1".equals(u[LOG])));
        String val = String.join("^", "0", "Login successful", u[0], u[REP], client.getProperty("INSTANCEID"), u[NAME], u[ROLE],
                u[NAME], client.getProperty("UNLISTED_SEED"), u[BU], u[GEO]);
        return obj("OUT", "0", "MSG", "", "REPCODE", u[REP], "CLIENTID", clientId(), "USERNAME", u[0], "VAL", val,
                "CONTROLNO", today("yyyyMMddHHmmss"), "SETTINGS", settings);
    }

    private JsonObject changePassword(JsonObject r) {
        String[] u = users.get(str(r, "USERNAME"));
        if (u == null) u = userByRep(str(r, "REPCODE"));
        if (u == null || !u[PWD].equals(str(r, "OLDPWD"))) return obj("OUT", "1", "MSG", "Old password is not correct.");
        if (str(r, "NEWPWD").isEmpty() || str(r, "NEWPWD").equals(u[PWD])) return obj("OUT", "1", "MSG", "Choose a new password.");
        synchronized (users) {
            u[PWD] = str(r, "NEWPWD");
            if ("13".equals(u[STATUS])) u[STATUS] = "0";
        }
        return obj("OUT", "0", "MSG", "Password changed successfully.");
    }

    /** The dates the rep may still report: today and the days back that client.properties allows, dd-MM-yyyy. */
    private String allowedDates() {
        List<String> dates = new ArrayList<>();
        for (int d = -Integer.parseInt(client.getProperty("ALLOWED_PAST_DAYS")); d <= 0; d++) dates.add(date(d, "dd-MM-yyyy"));
        return String.join(",", dates);
    }

    private List<Path> scripts() throws IOException {
        Path dir = data.resolve("download");
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".sql")).sorted().collect(Collectors.toList());
        }
    }

    private JsonObject cvr(JsonObject r) {
        String rep = str(r, "REPCODE");
        String[] u = userByRep(rep);
        String[] f = new String[39];
        Arrays.fill(f, "");
        if (u == null || !clientId().equalsIgnoreCase(str(r, "CLIENTID"))) {
            f[0] = "3";
            f[36] = str(r, "CLIENTID");
            f[37] = rep;
            f[38] = "0";
            JsonArray rows = new JsonArray();
            rows.add(obj("MSG", "This user is not active. Please log in again.", "COL0", rep, "COL1", f[36], "COL2", String.join("^", f), "COL3", ""));
            return obj("TBCVR", rows);
        }
        f[0] = u[STATUS].isEmpty() ? "0" : u[STATUS];
        f[2] = allowedDates();
        f[3] = today("yyyyMM");
        f[5] = today("dd/MM/yyyy");
        f[9] = u[NAME];
        f[10] = f[11] = u[GEO];
        f[20] = u[0];
        f[24] = client.getProperty("APPVERSION");
        f[25] = u[EMAIL];
        f[26] = "Z";
        f[27] = client.getProperty("CONTENT_ALLOWED");
        f[30] = "0";
        f[31] = client.getProperty("MAX_OFFLINE_TIME");
        f[32] = u[GEOLEVEL];
        f[33] = u[BU];
        f[34] = "1";
        f[35] = u[PHONE];
        f[36] = clientId();
        f[37] = rep;
        f[38] = u[ROLE];
        String urls = "";
        synchronized (zipsFetched) {
            if ("0".equals(f[0]) && !downloadDelivered.contains(rep)) {
                zipsFetched.put(rep, new HashSet<>());
                try {
                    List<String> list = new ArrayList<>();
                    for (Path p : scripts()) list.add(baseUrl() + "download/" + rep + "_" + p.getFileName().toString().replace(".sql", ".zip"));
                    if (!callsToReset(rep).isEmpty()) list.add(baseUrl() + "download/" + rep + "_reportreset.zip");
                    urls = String.join(",", list);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        JsonObject row = obj("MSG", "0".equals(f[0]) ? "" : u[STATUS_MSG], "COL0", rep, "COL1", clientId(), "COL2", String.join("^", f), "COL3", urls);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return obj("TBCVR", rows);
    }

    /**
     * download/<REPCODE>_<script>.zip: the script renamed to <CLIENTID>_<script>.sql; the first also carries the RSA key files.
     * A script that fills the plan ends by marking the rep's uploaded calls reported.
     * reportreset.zip (offered last while the rep has uploaded calls not yet handed back) carries data/reportreset.sql.
     */
    private byte[] downloadZip(String file) throws IOException {
        int cut = file.indexOf('_');
        if (cut < 0 || !file.endsWith(".zip")) return null;
        String rep = file.substring(0, cut), script = file.substring(cut + 1).replace(".zip", ".sql");
        List<Path> all = scripts();
        boolean reset = script.equals("reportreset.sql");
        Path p = reset ? data.resolve(script) : data.resolve("download").resolve(script);
        if (!(reset || all.contains(p)) || userByRep(rep) == null) return null;
        Map<String, byte[]> entries = new LinkedHashMap<>();
        String sql = fill(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), rep);
        if (!reset && sql.contains("INTO TBPLAN")) sql += reported(rep);
        entries.put(clientId() + "_" + script, (reset ? sql.replace("{{RESETS}}", resets(rep)) : sql).getBytes(StandardCharsets.UTF_8));
        if (all.indexOf(p) == 0) {
            entries.put("public_key_android_m2s.der", crypto.appPublicKey());
            entries.put("private_key_s2m.der", crypto.appPrivateKey());
        }
        synchronized (zipsFetched) {
            Set<String> fetched = zipsFetched.get(rep);
            if (fetched != null) {
                fetched.add(script);
                if (fetched.size() == all.size()) downloadDelivered.add(rep);
            }
        }
        return zip(entries);
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The tag download: the rows of every INSERT of the download scripts, table by table. */
    private JsonObject tables(String rep) {
        Map<String, JsonObject> tables = new LinkedHashMap<>();
        Pattern insert = Pattern.compile("(?is)INSERT\\s+INTO\\s+(\\w+)\\s*\\(([^)]*)\\)\\s*VALUES\\s*");
        try {
            for (Path p : scripts()) {
                String sql = fill(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), rep);
                Matcher m = insert.matcher(sql);
                while (m.find()) {
                    JsonObject t = tables.computeIfAbsent(m.group(1), k -> obj("TABLENAME", k, "COLUMNS", new JsonArray(), "ROWS", new JsonArray()));
                    if (t.getAsJsonArray("COLUMNS").size() == 0) for (String c : m.group(2).split(",")) t.getAsJsonArray("COLUMNS").add(c.trim());
                    readRows(sql, m.end(), t.getAsJsonArray("ROWS"));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        JsonArray list = new JsonArray();
        tables.values().forEach(list::add);
        return obj("TABLES", list);
    }

    /** Reads "(v, 'text', NULL), (...)" up to the ";" that ends the statement. */
    private static void readRows(String sql, int i, JsonArray rows) {
        JsonArray row = null;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == ';' && row == null) return;
            if (c == '(') row = new JsonArray();
            else if (c == ')' && row != null) {
                rows.add(row);
                row = null;
            } else if (c == '\'' && row != null) {
                StringBuilder v = new StringBuilder();
                while (++i < sql.length() && !(sql.charAt(i) == '\'' && (i + 1 >= sql.length() || sql.charAt(i + 1) != '\''))) {
                    if (sql.charAt(i) == '\'') i++;
                    v.append(sql.charAt(i));
                }
                row.add(v.toString());
            } else if (row != null && !Character.isWhitespace(c) && c != ',') {
                int end = i;
                while (end < sql.length() && ",)".indexOf(sql.charAt(end)) < 0) end++;
                String v = sql.substring(i, end).trim();
                if (v.equalsIgnoreCase("NULL")) row.add(JsonNull.INSTANCE);
                else row.add(v);
                i = end - 1;
            }
            i++;
        }
    }

    /** A failed tag sends the whole download again on the next CVR. */
    private JsonObject ack(JsonObject r) {
        if (!str(r, "FAILTAG").isEmpty()) {
            synchronized (zipsFetched) {
                downloadDelivered.remove(str(r, "REPCODE"));
            }
        }
        return r;
    }

    private byte[] contentZip(String entryNo) throws IOException {
        Path dir = data.resolve("content").resolve(entryNo);
        if (entryNo.contains("..") || !Files.isDirectory(dir)) return null;
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                entries.put(dir.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        }
        return zip(entries);
    }

    private JsonArray contentList(JsonObject r) {
        JsonArray list = new JsonArray();
        Set<String> missed = new HashSet<>(Arrays.asList(str(r, "missedContentID").split(",")));
        Path dir = data.resolve("content");
        if (!Files.isDirectory(dir)) return list;
        try (Stream<Path> s = Files.list(dir)) {
            for (Path p : s.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                String entry = p.getFileName().toString();
                synchronized (contentAcked) {
                    if (contentAcked.contains(entry) && !missed.contains(entry)) continue;
                }
                int kb = (contentZip(entry).length + 1023) / 1024;
                list.add(obj("ENTRYNO", entry, "PATH", baseUrl() + "content/" + entry + ".zip", "FILE_SIZE", String.valueOf(kb), "STATUS", ""));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    // ------------------------------------------------------------------ upload sync

    private JsonObject submit(JsonObject r) {
        String rep = str(r, "REPCODE"), batch = str(r, "BATCHNO");
        JsonArray items = arr(r, "DATA");
        int taken = 0;
        synchronized (uploads) {
            for (JsonElement e : items) {
                if (!e.isJsonObject()) continue;
                JsonObject el = e.getAsJsonObject();
                String type = "", txnId = str(el, "TXNID");
                for (Map.Entry<String, JsonElement> t : el.entrySet()) {
                    JsonArray rows = arr(el, t.getKey());
                    if (rows.size() == 0) continue;
                    if (type.isEmpty() || t.getKey().equals("TXNVISIT")) type = t.getKey();
                    if (txnId.isEmpty() && rows.get(0).isJsonObject()) txnId = str(rows.get(0).getAsJsonObject(), "TXNID");
                }
                if (txnId.isEmpty() || type.isEmpty()) continue;
                uploads.put(txnId, el);
                uploadRep.put(txnId, rep);
                pending.put(txnId, new String[]{rep, batch, type, today("dd-MM-yyyy HH:mm:ss")});
                taken++;
            }
        }
        boolean ok = taken > 0 && !batch.isEmpty();
        return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", rep, "BATCHNO", batch, "OUT", ok ? "0" : "1",
                "MSG", ok ? taken + " record(s) submitted successfully." : "No record received.");
    }

    private JsonArray processData(String rep) {
        JsonArray list = new JsonArray();
        synchronized (uploads) {
            for (Map.Entry<String, String[]> p : pending.entrySet()) {
                String[] v = p.getValue();
                if (v[0].equals(rep)) list.add(obj("CRDDATE", v[3], "BATCHNO", v[1], "TXNID", p.getKey(), "STATUS", "0", "TXNTYPE", v[2]));
            }
        }
        return list;
    }

    private JsonObject ackProcessData(JsonObject r) {
        Set<String> batches = new HashSet<>(Arrays.asList(str(r, "BATCHNO").split(",")));
        synchronized (uploads) {
            pending.values().removeIf(v -> v[0].equals(str(r, "REPCODE")) && batches.contains(v[1]));
        }
        return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", str(r, "REPCODE"), "BATCHNO", str(r, "BATCHNO"), "OUT", "0");
    }

    /** Detailing uploads: each record is accepted by TXNID; the batch codes seen are acknowledged later. */
    private JsonElement detailingUpload(String name, JsonElement body) {
        JsonArray out = new JsonArray();
        if (name.equals("CallSyncDetailingAcknowledge")) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                synchronized (batchCodes) {
                    a.addProperty("OUT", batchCodes.contains(str(a, "BATCHCODE")) ? "1" : "0");
                }
                out.add(a);
            }
            return out;
        }
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : arr(body.getAsJsonObject(), name.equals("CallSyncForNewDetalingDataSumit") ? "SendData" : "DATA");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String txnId = str(item, "TXNID");
            synchronized (batchCodes) {
                batchCodes.add(str(item, "BATCHCODE"));
                for (JsonElement c : arr(item, "CONTENT")) batchCodes.add(str(c.getAsJsonObject(), "BATCHCODE"));
            }
            switch (name) {
                case "uploadContainerData":
                    out.add(obj("OUT", txnId.isEmpty() ? "0" : "1", "MESSAGE", "", "TXNID", txnId));
                    break;
                case "CallSyncForNewDetalingDataSumit":
                    // One answer per detailing session (TXN102.COL18) of the content and signatures, by which the app marks its rows sent.
                    Set<String> sessions = new HashSet<>();
                    for (JsonElement c : arr(item, "CONTENT")) sessions.add(str(c.getAsJsonObject(), "TXNID"));
                    for (JsonElement c : arr(item, "SIGN")) sessions.add(str(c.getAsJsonObject(), "SESSION_ID"));
                    for (String session : sessions) out.add(obj("TXNID", session, "OUT", session.isEmpty() ? "0" : "2"));
                    break;
                default:
                    out.add(obj("MESSAGE", 1, "TXNID", txnId));
            }
        }
        if (name.startsWith("Callget")) {
            JsonObject o = status("1", "Success");
            o.addProperty("StatusCode", 1);
            o.add("ResultSet", out);
            o.addProperty("ReasonPhrase", "OK");
            return o;
        }
        return out;
    }

    /** editdar/<rep>/<yyyyMM>/<yyyyMMdd>.txt when no such file was stored: the rep's uploaded calls of that day, to re-import. */
    private JsonObject editedReports(String rep, String yyyyMMdd) {
        String day = yyyyMMdd.substring(6) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(0, 4);
        JsonArray list = new JsonArray();
        synchronized (uploads) {
            for (Map.Entry<String, JsonObject> u : uploads.entrySet()) {
                if (rep.equals(uploadRep.get(u.getKey())) && arr(u.getValue(), "TXNVISIT").size() > 0 && str(arr(u.getValue(), "TXNVISIT").get(0).getAsJsonObject(), "TXNDATE").equals(day)) {
                    list.add(u.getValue());
                }
            }
        }
        return obj("DATA", list);
    }

    /** The visits (TXNVISIT rows) of the calls the rep uploaded that were not yet handed back for editing. */
    private List<JsonObject> callsToReset(String rep) {
        List<JsonObject> calls = new ArrayList<>();
        synchronized (uploads) {
            for (Map.Entry<String, JsonObject> u : uploads.entrySet()) {
                JsonArray visit = arr(u.getValue(), "TXNVISIT");
                if (rep.equals(uploadRep.get(u.getKey())) && visit.size() > 0 && !resetsHandedOut.contains(u.getKey())) calls.add(visit.get(0).getAsJsonObject());
            }
        }
        return calls;
    }

    /** The report resets (TXNDCREDIT rows) of reportreset.sql: one for each call of the rep not yet handed back, which is handed back now. */
    private String resets(String rep) {
        List<String> rows = new ArrayList<>();
        for (JsonObject v : callsToReset(rep)) {
            rows.add("(" + Stream.of(str(v, "TXNDATE"), str(v, "TXNID"), str(v, "PCODE"), "0", "", String.valueOf(rows.size() + 1), "N")
                    .map(x -> "'" + x.replace("'", "''") + "'").collect(Collectors.joining(", ")) + ")");
            synchronized (uploads) {
                resetsHandedOut.add(str(v, "TXNID"));
            }
        }
        return String.join(",\n", rows);
    }

    /** The plan row of each call the rep uploaded marked reported, but for the calls the reset hands back now. */
    private String reported(String rep) {
        List<JsonObject> handedBack = callsToReset(rep);
        StringBuilder sql = new StringBuilder();
        synchronized (uploads) {
            for (JsonObject v : uploadedRows("TXNVISIT")) {
                if (!rep.equals(uploadRep.get(str(v, "TXNID"))) || handedBack.contains(v)) continue;
                sql.append("\nUPDATE TBPLAN SET REP_DONE = '1' WHERE PCODE = '").append(str(v, "PCODE").replace("'", "''"))
                        .append("' AND PLANDATE = '").append(str(v, "TXNDATE").replace("'", "''")).append("';");
            }
        }
        return sql.toString();
    }

    private List<JsonObject> uploadedRows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (uploads) {
            for (JsonObject el : uploads.values()) for (JsonElement e : arr(el, table)) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private JsonArray orders() {
        JsonArray list = new JsonArray();
        for (JsonObject row : uploadedRows("TXNORDER")) {
            list.add(project(Collections.singletonList(row), "TXNID", "TXNDATE", "SKUCODE", "ORDERQUANTITY", "PCODE", "TERRITORY_CODE"));
            JsonObject o = list.get(list.size() - 1).getAsJsonObject();
            if (str(o, "ORDERQUANTITY").isEmpty()) o.addProperty("ORDERQUANTITY", str(row, "QUANTITY", "QTY"));
            if (str(o, "TXNDATE").isEmpty()) o.addProperty("TXNDATE", visitOf(str(row, "TXNID")).map(v -> str(v, "TXNDATE")).orElse(""));
            if (str(o, "PCODE").isEmpty()) o.addProperty("PCODE", visitOf(str(row, "TXNID")).map(v -> str(v, "PCODE")).orElse(""));
        }
        return list;
    }

    private java.util.Optional<JsonObject> visitOf(String txnId) {
        return uploadedRows("TXNVISIT").stream().filter(v -> str(v, "TXNID").equals(txnId)).findFirst();
    }

    // ------------------------------------------------------------------ day, customers, calls

    private JsonObject nextCall(JsonObject r) {
        JsonArray items = arr(r, "maindata");
        if (items.size() == 0) return obj("StatusCode", 1, "ResultSet", obj("OutCode", 1, "Msg", "Nothing to save."));
        synchronized (nextCalls) {
            for (JsonElement e : items) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "PLANDATE").isEmpty()) return obj("StatusCode", 1, "ResultSet", obj("OutCode", 1, "Msg", "Please select a plan date."));
                if (!"1".equals(str(r, "proceed")) && !str(m, "TIME").isEmpty()) {
                    for (JsonObject n : nextCalls) {
                        if (str(n, "TIME").equals(str(m, "TIME")) && !str(n, "PCODE").equals(str(m, "PCODE"))) {
                            return obj("StatusCode", 1, "ResultSet", obj("OutCode", 2, "Msg", str(n, "NAME") + " is already planned at this time. Do you want to proceed?"));
                        }
                    }
                }
            }
            for (JsonElement e : items) {
                JsonObject m = e.getAsJsonObject();
                nextCalls.removeIf(n -> str(n, "PCODE").equals(str(m, "PCODE")) && str(n, "PLANDATE").equals(str(m, "PLANDATE")));
                nextCalls.add(m);
            }
        }
        return obj("StatusCode", 1, "ResultSet", obj("OutCode", 0, "Msg", "Data save successfully"));
    }

    /** The next call saved for a customer, to prefill the form. */
    private JsonObject savedNextCall(JsonObject r) {
        JsonArray nc = new JsonArray(), jw = new JsonArray(), contacts = new JsonArray();
        synchronized (nextCalls) {
            for (JsonObject n : nextCalls) {
                if (!str(n, "PCODE").equals(str(r, "Pcode"))) continue;
                nc.add(obj("PCODE", str(n, "PCODE"), "ENTRYNO", String.valueOf(nextCalls.indexOf(n) + 1), "PLANDATE", str(n, "PLANDATE"),
                        "TIME", str(n, "TIME").replace(str(n, "PLANDATE"), "").trim(), "ACTION", str(n, "Action"), "REASON", str(n, "REASON"),
                        "CALL_OBJECTIVE", str(n, "CALL_OBJECTIVE"), "REMARKS", str(n, "REMARKS")));
                for (JsonElement j : arr(n, "JWList")) jw.add(obj("REPCODE", str(j.getAsJsonObject(), "JWRepcode"), "REPNAME", str(j.getAsJsonObject(), "JWRepName")));
                for (JsonElement c : arr(n, "ContactList")) contacts.add(obj("PARTYCODE", str(c.getAsJsonObject(), "Contact"), "PARTY_NAME", str(c.getAsJsonObject(), "ContactName"), "PCODE", str(n, "PCODE")));
            }
        }
        return obj("StatusCode", 1, "ResultSet", obj("NCList", nc, "NCJWList", jw, "NCCList", contacts, "OutCode", 0, "Msg", ""));
    }

    private JsonObject leave(JsonObject r) {
        JsonObject l = r.has("Leave") && r.get("Leave").isJsonObject() ? r.getAsJsonObject("Leave") : new JsonObject();
        String day = str(l, "TXNDATE");
        String msg = day.isEmpty() ? "Please select a leave date." : "";
        synchronized (leaves) {
            for (JsonObject o : leaves) {
                if (msg.isEmpty() && str(o, "TXNDATE").equals(day) && str(o, "REPCODE").equals(str(r, "REPCODE"))) msg = "Leave is already applied for " + day + ".";
            }
            if (msg.isEmpty()) {
                JsonObject kept = l.deepCopy();
                kept.addProperty("REPCODE", str(r, "REPCODE"));
                leaves.add(kept);
            }
        }
        return obj("CLIENTID", str(r, "CLIENTID"), "REPCODE", str(r, "REPCODE"), "LEAVEDATA", l, "OUT", msg.isEmpty() ? "0" : "1",
                "MSG", msg.isEmpty() ? "Leave applied successfully." : msg);
    }

    /** Each listed customer becomes a joint visit with the territory's rep on the given date. */
    private JsonObject jointCall(JsonObject r) {
        JsonArray pcodes = arr(r, "p_codes"), txnIds = arr(r, "txn_ids"), visits = new JsonArray(), jw = new JsonArray();
        String[] owner = userByRep(str(r, "TERRITORY_REPCODE"));
        if (pcodes.size() == 0 || pcodes.size() != txnIds.size() || str(r, "Txndate").isEmpty()) {
            return obj("StatusCode", 0, "StatusDescription", "Customers, transactions and date are required.");
        }
        for (int i = 0; i < pcodes.size(); i++) {
            String txnId = str(txnIds.get(i).getAsJsonObject(), "txnId");
            visits.add(obj("TXNID", txnId, "TXNDATE", str(r, "Txndate"), "PCODE", str(pcodes.get(i).getAsJsonObject(), "pcode"), "PTYPE", "",
                    "IN_TIME", today("HH:mm"), "OUT_TIME", today("HH:mm"), "SESSION_NAME", "", "COMMENTS", "Joint call", "LOCATION", str(r, "terr_code")));
            if (owner != null) jw.add(obj("TXNID", txnId, "REPCODE", owner[REP], "ROLE", owner[ROLE], "USERNAME", owner[NAME]));
        }
        return obj("StatusCode", 1, "StatusDescription", "Success", "ResultSet", obj("Visit_Data", visits, "JW_Data", jw, "op", "1"));
    }

    /** The customers of a territory (COL13): the online rows and the download scripts' TBPARTY rows. */
    private JsonArray parties(JsonObject r) {
        String owner = str(r, "TERRITORY_REPCODE").isEmpty() ? str(r, "REPCODE") : str(r, "TERRITORY_REPCODE"), territory = str(r, "GEOCODE");
        // A manager's drill-down names the territory (GEOCODE); else the rep's territory.
        for (JsonElement t : section("territories")) {
            if (territory.isEmpty() && str(t.getAsJsonObject(), "REPCODE").equals(owner)) territory = str(t.getAsJsonObject(), "TERRITORY_CODE");
        }
        JsonArray rows = section("parties");
        for (JsonElement t : tables(owner).getAsJsonArray("TABLES")) {
            if (!"TBPARTY".equals(str(t.getAsJsonObject(), "TABLENAME"))) continue;
            JsonArray cols = t.getAsJsonObject().getAsJsonArray("COLUMNS");
            for (JsonElement row : t.getAsJsonObject().getAsJsonArray("ROWS")) {
                JsonObject o = new JsonObject();
                for (int i = 0; i < cols.size(); i++) o.add(cols.get(i).getAsString(), row.getAsJsonArray().get(i));
                rows.add(o);
            }
        }
        return territory.isEmpty() ? new JsonArray() : filter(rows, "COL13", territory);
    }

    private static JsonArray filter(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            String v = str(e.getAsJsonObject(), key);
            if (value.isEmpty() || v.isEmpty() || v.equalsIgnoreCase(value)) out.add(e);
        }
        return out;
    }

    private JsonArray actionPointReplies(String pcode) {
        JsonArray out = new JsonArray();
        for (JsonObject row : uploadedRows("TXNACTPOINT")) {
            if (!str(row, "PCODE").equals(pcode)) continue;
            JsonObject o = row.deepCopy();
            o.addProperty("TXN_ENTRYNO", str(row, "ENTRYNO"));
            o.addProperty("REPLY_TEXT", str(row, "REPLY_TEXT").isEmpty() ? "Noted, will follow up." : str(row, "REPLY_TEXT"));
            o.addProperty("REPLY_DATE", str(row, "REPLY_DATE").isEmpty() ? today("dd-MM-yyyy") : str(row, "REPLY_DATE"));
            out.add(o);
        }
        return out;
    }

    private JsonObject profile(String pcode) {
        for (JsonElement e : section("profiles")) {
            if (str(e.getAsJsonObject(), "PCODE").equals(pcode)) return e.getAsJsonObject();
        }
        return obj("BASIC", new JsonArray(), "PERSONAL", new JsonArray(), "BUSINESS", new JsonArray());
    }

    /** Consent: status "2" with an expiry a year on once the app has uploaded the customer's consent; else the request goes out. */
    private JsonObject consent(String pcode) {
        boolean given = uploadedRows("TXNCONSENT").stream().anyMatch(c -> str(c, "PCODE").equals(pcode));
        return obj("MESSAGE", given ? "Consent is on record." : "Consent request has been sent to the customer.", "STATUS", given ? "2" : "1",
                "ExpiryDate", given ? date(365, "dd-MM-yyyy") : "");
    }

    // ------------------------------------------------------------------ history (from what the app uploaded)

    private List<JsonObject> visits(String pcode) {
        List<JsonObject> list = uploadedRows("TXNVISIT").stream().filter(v -> str(v, "PCODE").equals(pcode)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private JsonArray historyDates(String pcode) {
        JsonArray out = new JsonArray();
        for (JsonObject v : visits(pcode)) {
            out.add(obj("txndate", str(v, "TXNDATE"), "INTIME", str(v, "INTIME"), "OUTTIME", str(v, "OUTTIME"), "SESSION_NAME", str(v, "SESSIONID"),
                    "TXNID", str(v, "TXNID"), "Planned", str(v, "TXN_TYPE"), "Location", str(v, "LOCATION"), "Patchname", str(v, "PATCHCODE")));
        }
        return out;
    }

    private JsonObject historySummary(String pcode, String txnDate) {
        JsonArray comments = new JsonArray(), summary = new JsonArray(), others = new JsonArray(), jw = new JsonArray();
        for (JsonObject v : visits(pcode)) {
            if (!txnDate.isEmpty() && !str(v, "TXNDATE").equals(txnDate)) continue;
            JsonObject el;
            synchronized (uploads) {
                el = uploads.get(str(v, "TXNID"));
            }
            comments.add(obj("COMMENTS", str(v, "COMMENTS"), "JW_COUNT", String.valueOf(arr(el, "TXNJW").size())));
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            String[][] cols = {{"TXNSAMPLE", "Samples"}, {"TXNINPUTS", "Inputs"}, {"TXNORDER", "Orders"}, {"TXNFEEDBCK", "Feedback"},
                    {"TXNACTPOINT", "Action Points"}, {"TXNCAMP", "Campaign"}, {"TXNRCPA", "RCPA"}, {"TXNMDETAIL", "Pages/Time Spent"}};
            for (String[] c : cols) {
                for (JsonElement e : arr(el, c[0])) {
                    String brand = str(e.getAsJsonObject(), "BRANDCODE", "BRAND");
                    JsonObject b = brands.computeIfAbsent(brand, k -> obj("BRANDCODE", k, "Seq No", String.valueOf(brands.size() + 1), "Brand Name", k,
                            "RCPA", "", "Pages/Time Spent", "", "Samples", "", "Inputs", "", "Orders", "", "Feedback", "", "Action Points", "", "Campaign", ""));
                    b.addProperty(c[1], String.valueOf(Integer.parseInt("0" + str(b, c[1]).replaceAll("\\D", "")) + 1));
                }
            }
            brands.values().forEach(summary::add);
            for (JsonElement e : arr(el, "TXNOTHER")) others.add(project(Collections.singletonList(e.getAsJsonObject()), "ACTIVITY_NAME", "ACTIVITY_DESC"));
            for (JsonElement e : arr(el, "TXNJW")) {
                JsonObject j = e.getAsJsonObject();
                String[] u = userByRep(str(j, "JW_CODE", "REPCODE", "JWCODE"));
                jw.add(obj("REPCODE", str(j, "JW_CODE", "REPCODE", "JWCODE"), "USERNAME", u != null ? u[NAME] : str(j, "JW_NAME", "REPNAME"), "ROLE", str(j, "JW_ROLE", "ROLE")));
            }
        }
        return obj("Comments", comments, "Summary", summary, "Other_Activity", others, "Other_Sign", new JsonArray(), "Joint Work", jw);
    }

    /** URL_REPORTAPI/SunHistoryView and /RepHistoryView: the sections of one uploaded call. */
    private JsonObject fullHistory(JsonObject r, boolean rep) {
        JsonObject el;
        synchronized (uploads) {
            el = uploads.get(str(r, "TXNID"));
            // Without a TXNID (the rep's call seen from a joint visit) the call of that customer and day is meant.
            for (Map.Entry<String, JsonObject> u : uploads.entrySet()) {
                JsonObject v = visitOf(u.getKey()).orElse(null);
                if (el == null && str(r, "TXNID").isEmpty() && v != null && str(v, "PCODE").equals(str(r, "PCODE")) && str(v, "TXNDATE").equals(str(r, "TXNDATE"))) el = u.getValue();
            }
        }
        JsonObject out = new JsonObject();
        if (el == null) return out;
        JsonArray count = new JsonArray();
        for (Map.Entry<String, JsonElement> t : el.entrySet()) {
            int n = arr(el, t.getKey()).size();
            if (n > 0) count.add(obj("ACTIVITY_NAME", t.getKey(), "ACTIVITY_DESC", t.getKey(), "RPTCNT", String.valueOf(n)));
        }
        out.add("DAR_COUNT", count);
        Map<String, String> names = names();
        out.add("SAMPLE", rows(el, new String[]{"TXNSAMPLE"}, names, "BRANDCODE", "SKUCODE", "QUANTITY", "AMT", "Skuname@SKUCODE"));
        out.add("INPUT", rows(el, new String[]{"TXNINPUTS"}, names, "BRANDCODE", "SKUCODE=INPUTCODE", "QUANTITY", "AMT", "Skuname@INPUTCODE"));
        out.add("ORDER", rows(el, new String[]{"TXNORDER"}, names, "BRANDCODE", "SKUCODE", "QUANTITY", "AMT", "Skuname@SKUCODE"));
        out.add("ORDER_SIGN", images(el, "101"));
        out.add("DETAIL_BRAND", rows(el, new String[]{"TXNMDETAIL"}, names, "ACTCODE", "BRANDCODE", "Brandname@BRANDCODE", "CONTENTID", "DESCRIPTION", "DURATION",
                "EMAIL_FLAG", "IMG_NAME", "LIKE_FLAG", "Pagename", "SEQ"));
        out.add("DETAIL_PAGE", rows(el, new String[]{"TXNMDETAILPAGE"}, names, "ANNOTATE_FLAG", "BRANDCODE", "Brandname@BRANDCODE", "CONTENTID", "DISLIKE_FLAG",
                "DURATION", "EMAIL_FLAG", "IMG_NAME", "LIKE_FLAG", "NEUTRAL_FLAG", "Pagename", "SEQ"));
        // One object per brand, each rating under its parameter's name (TBFBPARAM); the overall (-1) and Rx (-2) ratings apart.
        Map<String, String> params = names(new String[][]{{"TBFBPARAM", "COL0", "COL1"}});
        Map<String, JsonObject> rated = new LinkedHashMap<>();
        JsonObject overall = new JsonObject();
        for (JsonElement e : arr(el, "TXNFEEDBCK")) {
            JsonObject f = e.getAsJsonObject();
            String p = str(f, "PARAMETER");
            if (parseLong(p) > 0) rated.computeIfAbsent(str(f, "BRANDCODE"), k -> obj("BRANDCODE", k, "Brandname", names.getOrDefault(k, ""))).addProperty(params.getOrDefault(p, p), str(f, "RATING"));
            else if (p.equals("-1") || p.equals("-2")) overall.addProperty(p.equals("-1") ? "Overall" : "RxRating", str(f, "RATING"));
        }
        JsonArray feedback = new JsonArray();
        rated.values().forEach(feedback::add);
        out.add("FEEDBACK", feedback);
        if (overall.size() > 0) out.add("FEEDBACK_OVERALL", overall);
        out.add("OTHERS", rows(el, new String[]{"TXNOTHER"}, names, "ACTIVITY_NAME", "ACTIVITY_DESC"));
        out.add("RCPA", rows(el, new String[]{"TXNRCPA", "TXNRCPADTL"}, names, "BRANDCODE", "Brandname@BRANDCODE", "COMP_CODE", "CompCode@COMP_CODE", "QUANTITY"));
        out.add("BrandPositioning", rows(el, new String[]{"TXNBRNDPOSITION"}, names, "BRANDCODE", "BRANDNAME@BRANDCODE", "TAGCODE"));
        out.add("ACTIONPOINT", rows(el, new String[]{"TXNACTPOINT"}, names, "BRANDCODE", "Brandname@BRANDCODE", "CATEGORYCODE=CATEGORY", "Category@CATEGORY",
                "AssignRole=ASSIGN_ROLE", "Assigncode=ASSIGN_CODE", "DESCRIPTION", "SEL_DATE", "AP_STATUS=STATUS", "NEW_FLAG"));
        out.add("CAMP", rows(el, new String[]{"TXNCAMP"}, names, "CAMP_ID", "BRAND", "ACTIVITY=ACT_CODE", "COMMENTS", "CAMP_STATUS=STATUS", "CAMP_NAME@CAMP_ID"));
        if (rep) out.addProperty("REPCODE", str(r, "REPCODE"));
        return out;
    }

    /** The call's photos and signs of one report section (TXNSGP.ACTCODE), each at the blob the app uploaded it to. */
    private JsonArray images(JsonObject el, String actCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(el, "TXNSGP")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "ACTCODE").equals(actCode)) continue;
            JsonObject o = project(Collections.singletonList(p), "ACTCODE", "DESCRIPTION", "ENTRYNO", "IMG_TYPE", "REF_ENTRYNO", "TITLE");
            String name = str(p, "IMAGE_NAME");
            o.addProperty("IMG_URL", storageUrl() + clientId().toLowerCase() + "/images/txnsgp/" + name.substring(name.lastIndexOf('/') + 1));
            out.add(o);
        }
        return out;
    }

    /** The rows of the tables, each with the keys: "KEY" from the row's KEY, "KEY=FROM" from its FROM, "KEY@CODE" the name of its CODE. */
    private static JsonArray rows(JsonObject el, String[] tables, Map<String, String> names, String... keys) {
        JsonArray out = new JsonArray();
        for (String t : tables) {
            for (JsonElement e : arr(el, t)) {
                JsonObject o = new JsonObject();
                for (String k : keys) {
                    String[] p = k.split("[=@]");
                    String v = str(e.getAsJsonObject(), p[p.length - 1]);
                    o.addProperty(p[0], k.contains("@") ? names.getOrDefault(v, "") : v);
                }
                out.add(o);
            }
        }
        return out;
    }

    /** Names by code in the download scripts: items and brands (TBBRAND), action-point categories, campaigns, competitor brands. */
    private Map<String, String> names() {
        return names(new String[][]{{"TBBRAND", "COL3", "COL2"}, {"TBBRAND", "COL13", "COL14"}, {"TBACTIONCAT", "COL0", "COL1"},
                {"TBCAMPAIGN", "CAMP_CODE", "CAMP_NAME"}, {"TBCMPBRAND", "CMP_BRANDCODE", "CMP_BRANDNAME"}});
    }

    /** Names by code in the download scripts, from the given {table, code column, name column}. */
    private Map<String, String> names(String[][] pairs) {
        Map<String, String> names = new HashMap<>();
        for (JsonElement t : tables("").getAsJsonArray("TABLES")) {
            List<?> cols = gson.fromJson(t.getAsJsonObject().get("COLUMNS"), List.class);
            for (String[] p : pairs) {
                if (!p[0].equals(str(t.getAsJsonObject(), "TABLENAME"))) continue;
                for (JsonElement row : t.getAsJsonObject().getAsJsonArray("ROWS")) {
                    names.putIfAbsent(row.getAsJsonArray().get(cols.indexOf(p[1])).getAsString(), row.getAsJsonArray().get(cols.indexOf(p[2])).getAsString());
                }
            }
        }
        return names;
    }

    // ------------------------------------------------------------------ messages and approvals

    private JsonObject sendMessage(JsonObject r) {
        if (str(r, "ToUser").isEmpty() || str(r, "Message").isEmpty()) return obj("OUT", "0", "MESSAGE", "Recipient and message are required.", "TXNID", "");
        String[] from = userByRep(str(r, "FromUser"));
        synchronized (sentMessages) {
            long last = 0;
            for (JsonElement e : section("messages")) last = Math.max(last, parseLong(str(e.getAsJsonObject(), "EntryNo")));
            for (JsonObject m : sentMessages) last = Math.max(last, parseLong(str(m, "EntryNo")));
            String entryNo = String.valueOf(last + 1);
            for (String to : str(r, "ToUser").split(",")) {
                sentMessages.add(obj("To", to.trim(), "EntryNo", entryNo, "CrdDate", today("yyyy-MM-dd HH:mm:ss"), "Header", str(r, "Data1"),
                        "ExpDate", date(30, "yyyy-MM-dd HH:mm:ss"), "FromRepcode", str(r, "FromUser"), "FromRepname", from != null ? from[NAME] : str(r, "FromUser"),
                        "message", str(r, "Message"), "NotificationType", str(r, "NotifType"), "ImageUrl", str(r, "ImgUrl"),
                        "ContentType", str(r, "CONTENTTYPE"), "FileActName", str(r, "FILEACTNAME"), "FileUniqName", str(r, "attachmentURL"),
                        "HTML", "", "SEENSTATUS", "0", "TYPE", "0", "THUMBNAIL", "", "SUBJECT", str(r, "Data1"), "Data2", entryNo));
            }
            return obj("OUT", "1", "MESSAGE", "Message sent.", "TXNID", entryNo);
        }
    }

    /** Notices from online.json and messages sent to the rep, newer than the entry number the app has. */
    private JsonObject messages(JsonObject r) {
        String rep = str(r, "Repcode");
        long after = parseLong(str(r, "EntryNo"));
        JsonArray payload = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : section("messages")) all.add(e.getAsJsonObject());
        synchronized (sentMessages) {
            all.addAll(sentMessages);
        }
        for (JsonObject m : all) {
            String to = str(m, "To");
            if ((to.isEmpty() || to.equals(rep)) && parseLong(str(m, "EntryNo")) > after) {
                JsonObject copy = m.deepCopy();
                copy.remove("To");
                payload.add(copy);
            }
        }
        JsonObject rs = obj("ClientID", str(r, "ClientID"), "Repcode", rep, "payload", payload, "msg", "", "Followup", new JsonArray(), "Input", new JsonArray());
        return obj("StatusCode", 1, "StatusDescription", "Success", "ResultSet", rs);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject approvals(String rep) {
        JsonArray open = new JsonArray();
        for (JsonElement e : section("approvals")) {
            JsonObject a = e.getAsJsonObject();
            synchronized (approvalDecisions) {
                if (str(a, "Approver").equals(rep) && !approvalDecisions.containsKey(str(a, "TxnEntryNo"))) open.add(a);
            }
        }
        return obj("StatusCode", "1", "ResultSet", open);
    }

    private JsonObject decide(JsonObject r) {
        String entry = str(r, "EntryNo"), action = str(r, "Action");
        boolean known = false;
        for (JsonElement e : section("approvals")) {
            JsonObject a = e.getAsJsonObject();
            known |= str(a, "TxnEntryNo").equals(entry) && str(a, "Approver").equals(str(r, "Repcode"));
        }
        synchronized (approvalDecisions) {
            if (!known || approvalDecisions.containsKey(entry) || !(action.equals("A") || action.equals("R"))) return obj("StatusCode", "0");
            approvalDecisions.put(entry, action + "^" + str(r, "Remarks"));
        }
        return obj("StatusCode", "1");
    }

    private JsonObject approvalDetails(String entry) {
        for (JsonElement e : section("approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "TxnEntryNo").equals(entry) && a.has("Details_Of_Request")) return obj("StatusCode", "1", "ResultSet", a.get("Details_Of_Request"));
        }
        return obj("StatusCode", "0");
    }

    private JsonObject disclaimer(String rep) {
        String code = client.getProperty("DISCLAIMER_CODE", "");
        boolean accepted;
        synchronized (disclaimersAccepted) {
            accepted = disclaimersAccepted.contains(rep + "^" + code);
        }
        return obj("CODE", code, "DATA", accepted ? "" : client.getProperty("DISCLAIMER_HTML", ""), "BUTTON", client.getProperty("DISCLAIMER_BUTTON", ""));
    }

    // ------------------------------------------------------------------ web pages (CALENDAR_URL, menu URLs)

    /** A page for the WebView screens: the module asked for and the fields of its UID, decoded. */
    private String page(String name, String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                try {
                    q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        String uid = q.containsKey("dataObj") ? crypto.openUrl(q.get("dataObj"), q.get("Key")) : q.getOrDefault("UID", "");
        StringBuilder html = new StringBuilder("<html><head><title>" + esc(name) + "</title></head><body><h3>" + esc(name.replace(".aspx", "")) + "</h3><ul>");
        String[] parts = uid.split("\\^");
        for (int i = 0; i < parts.length; i++) {
            String v = parts[i];
            if (i > 0) {
                try {
                    v = new String(Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    // not encoded
                }
            }
            if (!v.isEmpty()) html.append("<li>").append(esc(v)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
