/*
 * Replacement of the app's own server (POST /SmartCatalogDataSynchronizerV2/<Servlet>), which
 * can't be had. Written from the client's code: the transport of app/device/DataSynchronizer.kt,
 * the requests of app/auth/UserAuth.java, app/sync/SyncData.java, app/sync/OrderSyncSender.java,
 * app/sync/ImageSyncManager.kt, the Remote content providers and the account fragments, and the
 * tables of app/database/IdsDatabaseHelper.java (see ../shared/inventory/sync.md, section 6).
 * It is not part of the app's build: see stubs/server/README.md for how to build and start it.
 *
 * It keeps users, the catalog and what devices upload in its own SQLite database, made fresh at
 * every start from schema.sql and seed.sql. Request and response bodies are gzip'd UTF-8 lines;
 * failures answer 403 (the client's error codes, such as WRONG_PASSWORD) or 500 (any other
 * message) with the text in a gzip'd body.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

public final class StubServer {

    static final String BASE = "/SmartCatalogDataSynchronizerV2/";
    /** The table a write statement names: INSERT [OR x] INTO t, REPLACE INTO t, UPDATE t, DELETE FROM t. */
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|REPLACE\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[\"`\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PLAIN_INSERT = Pattern.compile("^\\s*INSERT\\s+INTO\\b", Pattern.CASE_INSENSITIVE);

    private final Connection db;
    private final SecureRandom random = new SecureRandom();
    /** New SEQUENCE_IDs: above the seed's 2, and above those of earlier runs. */
    private final AtomicLong stamps = new AtomicLong(System.currentTimeMillis());

    /** A refusal the client knows by its text: answered with 403. */
    static final class Fault extends Exception {
        Fault(String code) {
            super(code);
        }
    }

    /** The lines of one request; missing trailing lines read as empty. */
    record Request(List<String> lines) {
        String l(int i) {
            return i < lines.size() ? lines.get(i) : "";
        }
    }

    record User(long id, String name, String password, String code, boolean usesCode, boolean codeConsumed,
                String email, String recoveryEmail, int profile) {
        String secret() {
            return usesCode ? code : password;
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String dbPath = System.getProperty("stub.db", Path.of(System.getProperty("java.io.tmpdir"), "stub-server.db").toString());
        start(System.getProperty("stub.host", "127.0.0.1"), Integer.getInteger("stub.port", 8080), Path.of(dbPath));
    }

    /** Makes the database afresh at dbFile, then serves on host:port until the returned server is stopped. */
    public static HttpServer start(String host, int port, Path dbFile) throws Exception {
        Files.deleteIfExists(dbFile);
        StubServer server = new StubServer(DriverManager.getConnection("jdbc:sqlite:" + dbFile));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext(BASE, server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        log("listening on http://" + host + ":" + port + BASE + ", database " + dbFile);
        return http;
    }

    private StubServer(Connection db) throws Exception {
        this.db = db;
        try (Statement st = db.createStatement()) {
            for (String resource : new String[]{"schema.sql", "seed.sql"}) {
                try (InputStream in = StubServer.class.getResourceAsStream("/" + resource)) {
                    for (String sql : statements(new String(in.readAllBytes(), StandardCharsets.UTF_8))) {
                        st.execute(sql);
                    }
                }
            }
        }
        for (Object[] t : rows("SELECT name FROM sqlite_master WHERE type='table'")) {
            stamp((String) t[0], 2);
        }
    }

    /** Splits a script on the semicolons outside quotes, leaving out -- comments. */
    private static List<String> statements(String script) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (!quoted && c == '-' && script.startsWith("--", i)) {
                i = script.indexOf('\n', i);
                if (i < 0) {
                    break;
                }
            } else if (!quoted && c == ';') {
                out.add(sb.toString());
                sb.setLength(0);
            } else {
                quoted ^= c == '\'';
                sb.append(c);
            }
        }
        if (!sb.toString().isBlank()) {
            out.add(sb.toString());
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String servlet = ex.getRequestURI().getPath().substring(BASE.length());
        try {
            if (servlet.matches("Get(Product|Invoice)(Thumb|Large)ImageWebp")) {
                image(ex, servlet);
                return;
            }
            Request request = new Request(readLines(ex));
            List<String> answer;
            synchronized (this) {
                answer = dispatch(servlet, request);
            }
            if (answer == null) {
                log(servlet + ": no such servlet");
                ex.sendResponseHeaders(404, -1);
            } else {
                log(servlet + " " + request.l(2) + ": 200");
                reply(ex, 200, String.join("\n", answer));
            }
        } catch (Fault f) {
            log(servlet + ": 403 " + f.getMessage());
            reply(ex, 403, f.getMessage());
        } catch (Exception e) {
            String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
            log(servlet + ": 500 " + message);
            reply(ex, 500, message);
        } finally {
            ex.close();
        }
    }

    private static List<String> readLines(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Sends text as one gzip member with a length. No trailing line break: the client reads lines
     * while the reader is ready, so an empty body (or a final break) could give it a null line;
     * an empty answer is sent as a single line break, which it reads as one empty line.
     */
    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write((text.isEmpty() ? "\n" : text).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
        ex.getResponseHeaders().set("Content-Encoding", "gzip");
        ex.sendResponseHeaders(status, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** GET .../Get{Product|Invoice}{Thumb|Large}ImageWebp?fileName=NAME: a solid-colour PNG for a known name. */
    private void image(HttpExchange ex, String servlet) throws Exception {
        String query = ex.getRequestURI().getQuery();
        String name = query != null && query.startsWith("fileName=") ? query.substring("fileName=".length()) : "";
        boolean known;
        synchronized (this) {
            known = !name.isEmpty() && (servlet.contains("Invoice")
                    ? rows("SELECT 1 FROM INVOICE_IMAGE WHERE FILE_NAME = ?", name)
                    : rows("SELECT 1 FROM PRODUCT_IMAGE WHERE FILE_NAME = ?1 UNION SELECT 1 FROM BANNER WHERE ?1 IN (IMAGE_FILE_NAME, IMAGE_FILE_NAME_LANDS)"
                    + " UNION SELECT 1 FROM PROMO WHERE IMAGE_FILE_NAME = ?1 UNION SELECT 1 FROM BRAND_PROMOTIONAL_CARD WHERE IMAGE_FILE_NAME = ?1"
                    + " UNION SELECT 1 FROM ORDER_TRACKING_STATE WHERE ICON_FILE_NAME = ?1", name)).size() > 0;
        }
        if (!known) {
            log(servlet + " " + name + ": 404");
            ex.sendResponseHeaders(404, -1);
            return;
        }
        int size = servlet.contains("Thumb") ? 128 : 512;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
        log(servlet + " " + name + ": 200");
    }

    private List<String> dispatch(String servlet, Request r) throws Exception {
        switch (servlet) {
            case "RequestValidateUser": return requestValidateUser(r);
            case "GetAuthTokenWithUserPassword": return getAuthToken(r, false);
            case "GetAuthTokenWithValidationCode": return getAuthToken(r, true);
            case "SignUpWithUserPassword": return signUp(r, false);
            case "SignUpWithValidationCode": return signUp(r, true);
            case "SignIn": return signIn(r);
            case "SignOut": return signOut(r);
            case "RegisterUserGcmId": return registerGcmId(r);
            case "RequestChangeUserPasswordStep1": return changePasswordStep1(r);
            case "RequestChangeUserPasswordStep2": return changePasswordStep2(r);
            case "RequestChangeUserEmailStep1": return changeEmailStep1(r);
            case "RequestChangeUserEmailStep2": return changeEmailStep2(r);
            case "RequestChangeUserEmailStep3": return changeEmailStep3(r);
            case "RequestChangeUserEmailStep4": return changeEmailStep4(r);
            case "SendDataToClient": return sendDataToClient(r);
            case "ReceiveDataFromClient": return receiveDataFromClient(r);
            case "SyncDataRealTimeFromClient": return syncDataRealTimeFromClient(r);
            case "ReportSyncError": return reportSyncError(r);
            case "ExecuteRemoteQuery": return executeRemoteQuery(r);
            case "ExecuteRemoteUpdate": return executeRemoteUpdate(r);
            default: return null;
        }
    }

    // ---- Sign-in and account ----

    /** 0 android, 1 tenant, 2 user name, 3 device id, 4 app key. Answers Y (validation code) or N, e-mail, recovery e-mail. */
    private List<String> requestValidateUser(Request r) throws Exception {
        User u = user(r.l(2));
        if (u.usesCode()) {
            exec("UPDATE SERVER_USER SET CODE_CONSUMED = 'N' WHERE USER_ID = ?", u.id());
            mail(u.email(), "validation code " + u.code());
        }
        return List.of(u.usesCode() ? "Y" : "N", nz(u.email()), nz(u.recoveryEmail()));
    }

    /** 0 android, 1 tenant, 2 user, 3 id, 4 device id, 5 app key, 6 password or validation code. Answers a token. */
    private List<String> getAuthToken(Request r, boolean withCode) throws Exception {
        User u = user(r.l(2));
        if (!r.l(6).equals(u.secret())) {
            throw new Fault(withCode ? "WRONG_VALIDATION_CODE" : "WRONG_PASSWORD");
        }
        return List.of(token(u, r.l(4)));
    }

    /** 0 android, 1 tenant, 2 user, 3 device id, 4 app key, 5 e-mail, 6 password or code, 7 push token. Answers id, profile, token. */
    private List<String> signUp(Request r, boolean withCode) throws Exception {
        User u = user(r.l(2));
        if (withCode) {
            if (!u.usesCode() || !r.l(6).equals(u.code())) {
                throw new Fault("WRONG_VALIDATION_CODE");
            }
            if (u.codeConsumed()) {
                throw new Fault("AUTHORIZED");
            }
            exec("UPDATE SERVER_USER SET CODE_CONSUMED = 'Y' WHERE USER_ID = ?", u.id());
        } else if (!r.l(6).equals(u.secret())) {
            throw new Fault("WRONG_PASSWORD");
        }
        pushToken(u, r.l(7));
        return List.of(String.valueOf(u.id()), String.valueOf(u.profile()), token(u, r.l(3)));
    }

    /** P, 5 device id, 6 password or code, 7 push token. Answers e-mail, profile, sync session id and the server's time. */
    private List<String> signIn(Request r) throws Exception {
        User u = authenticated(r);
        if (!r.l(6).equals(u.secret())) {
            throw new Fault("WRONG_PASSWORD");
        }
        pushToken(u, r.l(7));
        exec("INSERT INTO SYNC_SESSION (USER_ID, DEVICE_ID, START_TIME) VALUES (?, ?, ?)", u.id(), r.l(5), now());
        Object session = rows("SELECT last_insert_rowid()").get(0)[0];
        List<String> out = new ArrayList<>(List.of(nz(u.email()), String.valueOf(u.profile()), session.toString()));
        out.addAll(serverTime());
        return out;
    }

    /** P, 5 device id, 6 sync session id, 7 FS, PS or SE. Answers the server's time. */
    private List<String> signOut(Request r) throws Exception {
        User u = authenticated(r);
        exec("UPDATE SYNC_SESSION SET END_TIME = ?, END_CODE = ? WHERE SYNC_SESSION_ID = ? AND USER_ID = ?", now(), r.l(7), r.l(6), u.id());
        return serverTime();
    }

    /** P, 5 device id, 6 push token. */
    private List<String> registerGcmId(Request r) throws Exception {
        pushToken(authenticated(r), r.l(6));
        return List.of("OK");
    }

    /** P, 5 device id. Sends a validation code to the user's e-mail. */
    private List<String> changePasswordStep1(Request r) throws Exception {
        User u = authenticated(r);
        newCode(u, "PASSWORD", null, u.email());
        return List.of("Se envió un código de validación a <b>" + u.email() + "</b>.");
    }

    /** P, 5 device id, 6 validation code. Answers the new password. */
    private List<String> changePasswordStep2(Request r) throws Exception {
        User u = authenticated(r);
        checkCode(u, "PASSWORD", r.l(6), null);
        String password = HexFormat.of().formatHex(randomBytes(4));
        exec("UPDATE SERVER_USER SET PASSWORD = ?, USES_VALIDATION_CODE = 'N' WHERE USER_ID = ?", password, u.id());
        return List.of(password);
    }

    /** P, 5 device id, 6 current e-mail. Sends a code to it. */
    private List<String> changeEmailStep1(Request r) throws Exception {
        User u = authenticated(r);
        if (!r.l(6).equalsIgnoreCase(nz(u.email()))) {
            throw new Fault("El correo indicado no es el registrado para este usuario.");
        }
        newCode(u, "EMAIL", null, u.email());
        return List.of("Se envió un código de validación a <b>" + u.email() + "</b>.");
    }

    /** P, 5 device id, 6 current e-mail, 7 code. */
    private List<String> changeEmailStep2(Request r) throws Exception {
        User u = authenticated(r);
        checkCode(u, "EMAIL", r.l(7), null);
        exec("INSERT OR REPLACE INTO ACCOUNT_REQUEST (USER_ID, KIND, NEW_VALUE) VALUES (?, 'EMAIL_VERIFIED', ?)", u.id(), u.email());
        return List.of("Correo verificado. Indique el nuevo correo.");
    }

    /** P, 5 device id, 6 new e-mail. Sends a code to it. */
    private List<String> changeEmailStep3(Request r) throws Exception {
        User u = authenticated(r);
        if (rows("SELECT 1 FROM ACCOUNT_REQUEST WHERE USER_ID = ? AND KIND = 'EMAIL_VERIFIED'", u.id()).isEmpty()) {
            throw new Fault("Primero verifique el correo actual.");
        }
        newCode(u, "NEW_EMAIL", r.l(6), r.l(6));
        return List.of("Se envió un código de validación a <b>" + r.l(6) + "</b>.");
    }

    /** P, 5 device id, 6 new e-mail, 7 code. Stores the new e-mail. */
    private List<String> changeEmailStep4(Request r) throws Exception {
        User u = authenticated(r);
        checkCode(u, "NEW_EMAIL", r.l(7), r.l(6));
        exec("UPDATE SERVER_USER SET EMAIL = ? WHERE USER_ID = ?", r.l(6), u.id());
        exec("DELETE FROM ACCOUNT_REQUEST WHERE USER_ID = ? AND KIND = 'EMAIL_VERIFIED'", u.id());
        return List.of("Su correo ahora es <b>" + r.l(6) + "</b>.");
    }

    private void newCode(User u, String kind, String value, String to) throws SQLException {
        String code = String.valueOf(100000 + random.nextInt(900000));
        exec("INSERT OR REPLACE INTO ACCOUNT_REQUEST (USER_ID, KIND, NEW_VALUE, CODE) VALUES (?, ?, ?, ?)", u.id(), kind, value, code);
        mail(to, kind + " code " + code);
    }

    private void checkCode(User u, String kind, String code, String value) throws Exception {
        if (exec("DELETE FROM ACCOUNT_REQUEST WHERE USER_ID = ? AND KIND = ? AND CODE = ? AND (?4 IS NULL OR NEW_VALUE = ?4 COLLATE NOCASE)",
                u.id(), kind, code, value) == 0) {
            throw new Fault("El código de validación no es correcto.");
        }
    }

    private User user(String name) throws Exception {
        List<Object[]> found = rows("SELECT USER_ID, USER_NAME, PASSWORD, VALIDATION_CODE, USES_VALIDATION_CODE, CODE_CONSUMED, EMAIL,"
                + " RECOVERY_EMAIL, USER_PROFILE_ID, IS_ACTIVE FROM SERVER_USER WHERE USER_NAME = ?", name);
        if (found.isEmpty()) {
            throw new Fault("NOT_REGISTERED");
        }
        Object[] c = found.get(0);
        if (!"Y".equals(c[9])) {
            throw new Fault("DISABLED");
        }
        return new User(((Number) c[0]).longValue(), (String) c[1], (String) c[2], (String) c[3], "Y".equals(c[4]), "Y".equals(c[5]),
                (String) c[6], (String) c[7], ((Number) c[8]).intValue());
    }

    /** The common prefix: 0 android, 1 tenant, 2 user name, 3 server user id, 4 access token. */
    private User authenticated(Request r) throws Exception {
        User u = user(r.l(2));
        if (rows("SELECT 1 FROM AUTH_TOKEN WHERE USER_ID = ? AND TOKEN = ?", u.id(), r.l(4)).isEmpty()) {
            throw new Fault("NOT_AUTHORIZED");
        }
        return u;
    }

    private String token(User u, String deviceId) throws SQLException {
        String token = HexFormat.of().formatHex(randomBytes(16));
        exec("INSERT OR REPLACE INTO AUTH_TOKEN (USER_ID, DEVICE_ID, TOKEN, CREATE_TIME) VALUES (?, ?, ?, ?)", u.id(), deviceId, token, now());
        return token;
    }

    private void pushToken(User u, String token) throws SQLException {
        if (!token.isEmpty()) {
            exec("UPDATE SERVER_USER SET GCM_ID = ? WHERE USER_ID = ?", token, u.id());
        }
    }

    private static List<String> serverTime() {
        TimeZone zone = TimeZone.getDefault();
        return List.of(zone.getID(), String.valueOf(zone.getRawOffset()), String.valueOf(System.currentTimeMillis()));
    }

    // ---- Sync ----

    /**
     * 0-4 P, 5 app version, 6 sync session id, 7 user or sync database, 8 table, 9 SELECT, 10 WHERE,
     * 11.. the device's SEQUENCE_IDs as deltas. Answers CLIENT_EQUAL_SERVER, an empty line (no rows),
     * or the server's ids, the header and the rows the device lacks.
     */
    private List<String> sendDataToClient(Request r) throws Exception {
        authenticated(r);
        SortedSet<Long> clientIds = Wire.parseIds(String.join("", r.lines().subList(Math.min(11, r.lines().size()), r.lines().size())));
        Result result = query(r.l(9) + " " + r.l(10));
        if (result.rows.isEmpty()) {
            return List.of("");
        }
        int seq = -1;
        for (int i = 0; i < result.header.size(); i++) {
            seq = "SEQUENCE_ID".equalsIgnoreCase(result.header.get(i)) ? i : seq;
        }
        SortedSet<Long> serverIds = new TreeSet<>();
        for (Object[] row : result.rows) {
            if (seq >= 0 && row[seq] instanceof Number) {
                serverIds.add(((Number) row[seq]).longValue());
            }
        }
        if (seq >= 0 && serverIds.equals(clientIds)) {
            return List.of("CLIENT_EQUAL_SERVER");
        }
        List<String> out = new ArrayList<>(List.of(Wire.ids(serverIds), String.join(",", result.header)));
        for (Object[] row : result.rows) {
            if (seq < 0 || !(row[seq] instanceof Number) || !clientIds.contains(((Number) row[seq]).longValue())) {
                out.add(Wire.row(row));
            }
        }
        return out;
    }

    /** 0-4 P, 5 app version, 6 session, 7 database, 8 table, 9 header, 10.. rows. Stores the rows under a new SEQUENCE_ID. */
    private List<String> receiveDataFromClient(Request r) throws Exception {
        authenticated(r);
        String table = r.l(8);
        if (rows("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE", table).isEmpty()) {
            throw new Fault("UNKNOWN_TABLE " + table);
        }
        List<String> header = Arrays.asList(r.l(9).split(","));
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO \"").append(table).append("\" (");
        for (String column : header) {
            sql.append('"').append(column.trim().replace("\"", "\"\"")).append("\", ");
        }
        sql.append("SEQUENCE_ID) VALUES (").append("?, ".repeat(header.size())).append("?)");
        long stamp = stamps.incrementAndGet();
        db.setAutoCommit(false);
        try (PreparedStatement ps = db.prepareStatement(sql.toString())) {
            for (String line : r.lines().subList(Math.min(10, r.lines().size()), r.lines().size())) {
                List<String> fields = Wire.fields(line);
                for (int i = 0; i < header.size(); i++) {
                    ps.setString(i + 1, i < fields.size() ? fields.get(i) : null);
                }
                ps.setLong(header.size() + 1, stamp);
                ps.executeUpdate();
            }
            db.commit();
        } finally {
            db.rollback();
            db.setAutoCommit(true);
        }
        return List.of("OK");
    }

    /**
     * 0-4 P, 5 version code, 6 session, 7 true, 8 a JSON array of {"1": queue id, "2": SQL with ?,
     * "3": the arguments as a JSON object text keyed by position, "4": argument count}. Runs each
     * write (a plain INSERT as INSERT OR REPLACE, as the row may have come with a full sync), stamps
     * the rows it left pending, and answers the queue ids it applied.
     */
    private List<String> syncDataRealTimeFromClient(Request r) throws Exception {
        User u = authenticated(r);
        List<String> applied = new ArrayList<>();
        for (Object item : (List<?>) Wire.json(r.l(8))) {
            Map<?, ?> entry = (Map<?, ?>) item;
            String sql = PLAIN_INSERT.matcher((String) entry.get("2")).replaceFirst("INSERT OR REPLACE INTO");
            String argsText = (String) entry.get("3");
            Map<?, ?> args = argsText != null && argsText.startsWith("{") ? (Map<?, ?>) Wire.json(argsText) : Map.of();
            try (PreparedStatement ps = db.prepareStatement(sql)) {
                for (int i = 0; i < ((Number) entry.get("4")).intValue(); i++) {
                    Object value = args.get(String.valueOf(i));
                    ps.setString(i + 1, value == null ? null : value.toString());
                }
                ps.executeUpdate();
                stampWritten(sql);
                applied.add(entry.get("1").toString());
            } catch (SQLException e) {
                log("SyncDataRealTimeFromClient " + u.name() + ": not applied: " + e.getMessage());
                exec("INSERT INTO SYNC_ERROR (USER_NAME, SYNC_SESSION_ID, APP_VERSION, MESSAGE, EXCEPTION_CLASS, CREATE_TIME) VALUES (?, ?, ?, ?, ?, ?)",
                        u.name(), r.l(6), r.l(5), e.getMessage() + "\n" + sql, e.getClass().getName(), now());
            }
        }
        return List.of(String.join(",", applied));
    }

    /** 0-4 P, 5 app version, 6 session, 7 message, 8 exception class. */
    private List<String> reportSyncError(Request r) throws Exception {
        exec("INSERT INTO SYNC_ERROR (USER_NAME, SYNC_SESSION_ID, APP_VERSION, MESSAGE, EXCEPTION_CLASS, CREATE_TIME) VALUES (?, ?, ?, ?, ?, ?)",
                r.l(2), r.l(6), r.l(5), r.l(7), r.l(8), now());
        log("ReportSyncError " + r.l(2) + ": " + r.l(8) + ": " + r.l(7));
        return List.of("OK");
    }

    /** 0-4 P, 5 device id, 6 user or sync database, 7 SQL. Answers the affected row count. */
    private List<String> executeRemoteUpdate(Request r) throws Exception {
        authenticated(r);
        int count;
        try (Statement st = db.createStatement()) {
            count = st.executeUpdate(r.l(7));
        }
        stampWritten(r.l(7));
        return List.of(String.valueOf(count));
    }

    /** 0-4 P, 5 device id, 6 user or sync database, 7 SQL. Answers the header, then the rows. */
    private List<String> executeRemoteQuery(Request r) throws Exception {
        authenticated(r);
        Result result = query(r.l(7));
        List<String> out = new ArrayList<>(List.of(String.join(",", result.header)));
        for (Object[] row : result.rows) {
            out.add(Wire.row(row));
        }
        return out;
    }

    /** Gives rows that a write left with SEQUENCE_ID 0 or 1 a new one, so that devices fetch them. */
    private void stampWritten(String sql) throws SQLException {
        Matcher m = WRITTEN_TABLE.matcher(sql);
        if (m.find()) {
            stamp(m.group(1), stamps.incrementAndGet());
        }
    }

    private void stamp(String table, long stamp) throws SQLException {
        if (!rows("SELECT 1 FROM pragma_table_info(?) WHERE name = 'SEQUENCE_ID'", table).isEmpty()) {
            exec("UPDATE \"" + table + "\" SET SEQUENCE_ID = ? WHERE SEQUENCE_ID IN (0, 1)", stamp);
        }
    }

    // ---- Database ----

    private record Result(List<String> header, List<Object[]> rows) {
    }

    /** Runs SQL text as a device sent it. */
    private Result query(String sql) throws SQLException {
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return read(rs);
        }
    }

    private List<Object[]> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
            return read(rs).rows;
        }
    }

    private int exec(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, args)) {
            return ps.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }

    private static Result read(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        List<String> header = new ArrayList<>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            header.add(meta.getColumnLabel(i));
        }
        List<Object[]> rows = new ArrayList<>();
        while (rs.next()) {
            Object[] row = new Object[header.size()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
        return new Result(header, rows);
    }

    // ---- Helpers ----

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** There is no mail here: what would be mailed is logged. */
    private static void mail(String to, String text) {
        log("mail to " + to + ": " + text);
    }

    private static void log(String text) {
        System.out.println("[stub-server] " + text);
    }
}
