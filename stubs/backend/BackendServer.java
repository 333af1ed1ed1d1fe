// Stand-in for the app's own REST backend (a server that can't be had here): a small in-memory server
// with only the endpoints that annie2/api/*.kt call, and its root for the app's connection check. Users,
// devices, groups, subjects, images, pairing codes, push subscriptions and feedback are kept in memory;
// tokens expire and are refreshed. Like a licence server it refuses every purchase verification, promo and
// gift code: accounts stay unpaid.
// It speaks HTTPS only (the client allows TLS alone) with the certificate handed to the constructor,
// and binds to the loopback address.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer {

    /** One user account; its group holds the devices and subjects. */
    static final class Account {
        final UUID uuid = UUID.randomUUID();
        final UUID group = UUID.randomUUID();
        String email;
        String password;
        String state;
        String channel;
    }

    static final class Session {
        final Account account;
        final long expiresAt;
        final String refreshToken;

        Session(Account account, long expiresAt, String refreshToken) {
            this.account = account;
            this.expiresAt = expiresAt;
            this.refreshToken = refreshToken;
        }
    }

    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private interface Route {
        Reply handle(HttpExchange exchange, Matcher path, Account account, byte[] body) throws IOException;
    }

    private static final class Entry {
        final String method;
        final Pattern path;
        final boolean needsUser;
        final Route route;

        Entry(String method, String path, boolean needsUser, Route route) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.needsUser = needsUser;
            this.route = route;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String apiKey;
    private final HttpsServer server;
    private X509Certificate certificate;
    private final List<Entry> routes = new ArrayList<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new LinkedHashMap<>();
    private final Map<String, Account> refreshTokens = new LinkedHashMap<>();
    private final Map<UUID, JsonObject> devices = new LinkedHashMap<>();
    private final Map<UUID, UUID> deviceGroups = new LinkedHashMap<>();
    private final Map<UUID, List<JsonObject>> subjects = new LinkedHashMap<>();
    private final Map<UUID, byte[]> images = new LinkedHashMap<>();
    private final Map<UUID, String> snapshotUploads = new LinkedHashMap<>();
    private final Map<UUID, byte[]> snapshots = new LinkedHashMap<>();
    private final Map<String, UUID> pairingCodes = new LinkedHashMap<>();
    private final Map<UUID, Set<String>> subscriptions = new LinkedHashMap<>();
    private final Map<UUID, String> pushTokens = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> passwordResetMails = new ArrayList<>();
    private final List<Map.Entry<String, Map<String, String>>> pushes = new CopyOnWriteArrayList<>();

    private long accessTokenLifetimeMillis = 60 * 60 * 1000L;
    private String mqttHost = "localhost";
    private int mqttPort = 1883;
    private String mqttUser;
    private String mqttPassword;
    private BiConsumer<String, Map<String, String>> pushListener;

    /**
     * Binds to the loopback address on the given port (0 picks a free one). Requests without a user
     * token must carry this API key.
     */
    public BackendServer(int port, SSLContext tls, String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::dispatch);
        defineRoutes();
    }

    /**
     * Starts a server on the loopback port (0 picks a free one) with a new self-signed certificate for
     * "localhost"; the client must trust getCertificate().
     */
    public static BackendServer startSelfSigned(int port, String apiKey) throws IOException {
        HeldCertificate held = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        BackendServer backend = new BackendServer(port,
                new HandshakeCertificates.Builder().heldCertificate(held).build().sslContext(), apiKey);
        backend.certificate = held.certificate();
        backend.start();
        return backend;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Access tokens handed out from now on live this long. */
    public synchronized void setAccessTokenLifetimeMillis(long millis) {
        accessTokenLifetimeMillis = millis;
    }

    /** The MQTT broker that v1/settings names. */
    public synchronized void setMqttBroker(String host, int port) {
        mqttHost = host;
        mqttPort = port;
    }

    /** The MQTT broker that v1/settings names, with the user and password the app logs in with. */
    public synchronized void setMqttBroker(String host, int port, String user, String password) {
        setMqttBroker(host, port);
        mqttUser = user;
        mqttPassword = password;
    }

    /** Receives each push (FCM token, data) that a subject status sends to its subscribed parents. */
    public synchronized void setPushListener(BiConsumer<String, Map<String, String>> listener) {
        pushListener = listener;
    }

    public List<Map.Entry<String, Map<String, String>>> getPushes() {
        return pushes;
    }

    public synchronized List<String> getPasswordResetMails() {
        return new ArrayList<>(passwordResetMails);
    }

    public synchronized List<JsonObject> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** Method and path of each request received, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The state of the account of this e-mail (e.g. "TRIAL", "PREMIUM"), or null when there is none. */
    public synchronized String getAccountState(String email) {
        Account account = accounts.get(email);
        return account == null ? null : account.state;
    }

    private final List<String> requests = new ArrayList<>();

    private void defineRoutes() {
        // users
        routes.add(new Entry("POST", "/v1/users/login", false, (x, m, a, b) -> login(json(b))));
        routes.add(new Entry("POST", "/v1/users/login/(google|facebook)", false, (x, m, a, b) -> socialLogin(m.group(1), json(b))));
        routes.add(new Entry("POST", "/v1/users/register/free", false, (x, m, a, b) -> register(json(b), false)));
        routes.add(new Entry("PUT", "/v1/users/register_trial/free", true, (x, m, a, b) -> register(json(b), true)));
        routes.add(new Entry("GET", "/v1/users/user", true, (x, m, a, b) -> new Reply(200, user(a, callerTokens(x)))));
        routes.add(new Entry("DELETE", "/v1/users/user", true, (x, m, a, b) -> deleteAccount(a)));
        routes.add(new Entry("POST", "/v1/users/reset_password", false, (x, m, a, b) -> resetPassword(json(b))));
        routes.add(new Entry("PUT", "/v1/users/change_password", true, (x, m, a, b) -> changePassword(a, json(b))));
        routes.add(new Entry("POST", "/v1/refresh_token", false, (x, m, a, b) -> refresh(json(b))));
        // purchases, promo and gift codes: always refused, the account stays unpaid
        routes.add(new Entry("POST", "/v1/users/purchase", true, (x, m, a, b) -> refused()));
        routes.add(new Entry("PUT", "/v1/users/purchase/verify", true, (x, m, a, b) -> refused()));
        routes.add(new Entry("POST", "/v1/purchase/in_app", true, (x, m, a, b) -> refused()));
        // devices
        routes.add(new Entry("POST", "/v1/devices", false, (x, m, a, b) -> createDevice(json(b))));
        routes.add(new Entry("PUT", "/v1/devices/capabilities", true, (x, m, a, b) -> updateCapabilities(x, json(b))));
        // the client sends its API key here, not a user token
        routes.add(new Entry("DELETE", "/v1/devices/([^/]+)/([^/]+)", false, (x, m, a, b) -> deleteDevice(uuid(m.group(1)), uuid(m.group(2)))));
        routes.add(new Entry("GET", "/v1/groups/([^/]+)/devices", true, (x, m, a, b) -> groupDevices(a, uuid(m.group(1)))));
        // groups and subjects
        routes.add(new Entry("GET", "/v1/groups/([^/]+)/subjects", true, (x, m, a, b) -> listSubjects(a, uuid(m.group(1)))));
        routes.add(new Entry("POST", "/v1/groups/([^/]+)/subjects", true, (x, m, a, b) -> createSubject(a, uuid(m.group(1)), json(b))));
        routes.add(new Entry("PUT", "/v1/subjects/([^/]+)", true, (x, m, a, b) -> updateSubject(a, uuid(m.group(1)), json(b))));
        routes.add(new Entry("DELETE", "/v1/subjects/([^/]+)", true, (x, m, a, b) -> deleteSubject(a, uuid(m.group(1)))));
        routes.add(new Entry("(PUT|POST)", "/v1/images/([^/]+)", true, (x, m, a, b) -> storeImage(a, uuid(m.group(1)), b)));
        routes.add(new Entry("POST", "/v1/subject/([^/]+)/snapshot", true, (x, m, a, b) -> snapshot(x, a, uuid(m.group(1)))));
        routes.add(new Entry("PUT", "/v1/snapshots/([^/]+)", false, (x, m, a, b) -> storeSnapshot(uuid(m.group(1)), query(x, "upload"), b)));
        // pairing codes
        routes.add(new Entry("POST", "/v1/pairing_codes/generate", false, (x, m, a, b) -> generateCode(json(b))));
        routes.add(new Entry("POST", "/v1/pairing_codes/consume", false, (x, m, a, b) -> consumeCode(json(b))));
        routes.add(new Entry("DELETE", "/v1/pairing_codes", true, (x, m, a, b) -> deleteCode(a, query(x, "pairingCode"))));
        // notifications
        routes.add(new Entry("POST", "/v1/notifications/subject_subscribe", true, (x, m, a, b) -> subscribe(x, a, json(b))));
        routes.add(new Entry("POST", "/v1/notifications/subject_unsubscribe/([^/]+)", true, (x, m, a, b) -> unsubscribe(x, uuid(m.group(1)))));
        routes.add(new Entry("PUT", "/v1/notifications/update", true, (x, m, a, b) -> updatePushToken(x, json(b))));
        routes.add(new Entry("POST", "/v1/notifications/subject_status", true, (x, m, a, b) -> subjectStatus(a, json(b))));
        // settings and feedback
        routes.add(new Entry("GET", "/v1/settings", false, (x, m, a, b) -> settings()));
        routes.add(new Entry("POST", "/v1/feedback", true, (x, m, a, b) -> keepFeedback(json(b))));
        // the app's connection check (its address setting points here)
        routes.add(new Entry("GET", "/", false, (x, m, a, b) -> new Reply(200, null)));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            reply = route(exchange, body);
        } catch (RuntimeException e) {
            reply = error(400, "bad_request");
        }
        byte[] out = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
        exchange.close();
    }

    private synchronized Reply route(HttpExchange exchange, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        boolean pathKnown = false;
        for (Entry entry : routes) {
            Matcher matcher = entry.path.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!method.matches(entry.method)) continue;
            Account account = null;
            if (entry.needsUser) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                Session session = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
                if (session == null) return error(401, "invalid_token");
                if (session.expiresAt <= System.currentTimeMillis()) return error(401, "token_expired");
                account = session.account;
            } else if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
                return error(401, "invalid_api_key");
            }
            return entry.route.handle(exchange, matcher, account, body);
        }
        return error(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found");
    }

    // ---- users

    private Reply login(JsonObject request) {
        Account account = accounts.get(string(request, "username"));
        if (account == null || !account.password.equals(string(request, "password"))) {
            return error(401, "wrong_credentials");
        }
        joinGroup(uuid(string(request, "deviceUUID")), account);
        return new Reply(200, user(account, newTokens(account)));
    }

    // The sign-in stand-ins hand out "google:<email>" and "facebook:<email>" as proof of the account.
    private Reply socialLogin(String provider, JsonObject request) {
        String token = string(request, "token");
        if (token == null || !token.startsWith(provider + ":") || token.length() == provider.length() + 1) {
            return error(401, "invalid_social_token");
        }
        String email = token.substring(provider.length() + 1);
        Account account = accounts.get(email);
        if (account == null) {
            account = newAccount(email, null, "REGISTERED_MISSING_SUBSCRIPTION", provider.toUpperCase());
        }
        joinGroup(uuid(string(request, "deviceUUID")), account);
        return new Reply(200, user(account, newTokens(account)));
    }

    private Reply register(JsonObject request, boolean trial) {
        String email = string(request, "username");
        String password = string(request, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return error(400, "missing_credentials");
        }
        if (accounts.containsKey(email)) return error(409, "user_exists");
        boolean anonymous = trial || request.has("isMocAnonymousUser") && request.get("isMocAnonymousUser").getAsBoolean();
        Account account = newAccount(email, password, anonymous ? "TRIAL" : "REGISTERED_MISSING_SUBSCRIPTION",
                anonymous ? "ANONYMOUS" : "UNKNOWN");
        joinGroup(uuid(string(request, "deviceUUID")), account);
        return new Reply(200, user(account, newTokens(account)));
    }

    private Reply deleteAccount(Account account) {
        accounts.remove(account.email);
        accessTokens.values().removeIf(session -> session.account == account);
        refreshTokens.values().removeIf(owner -> owner == account);
        deviceGroups.values().removeIf(group -> group.equals(account.group));
        subjects.remove(account.group);
        return new Reply(200, null);
    }

    private Reply resetPassword(JsonObject request) {
        String email = string(request, "username");
        if (!accounts.containsKey(email)) return error(404, "user_not_found");
        passwordResetMails.add(email);
        return new Reply(200, null);
    }

    private Reply changePassword(Account account, JsonObject request) {
        if (account.password == null || !account.password.equals(string(request, "oldPassword"))) {
            return error(401, "wrong_password");
        }
        String newPassword = string(request, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) return error(400, "missing_password");
        account.password = newPassword;
        return new Reply(200, null);
    }

    private Reply refresh(JsonObject request) {
        Account account = refreshTokens.remove(string(request, "refreshToken"));
        if (account == null || !accounts.containsValue(account)) return error(401, "invalid_refresh_token");
        return new Reply(200, newTokens(account));
    }

    private Reply refused() {
        return error(402, "purchase_refused");
    }

    // ---- devices

    private Reply createDevice(JsonObject request) {
        JsonObject device = new JsonObject();
        UUID id = UUID.randomUUID();
        device.addProperty("deviceType", string(request, "deviceType"));
        device.addProperty("name", string(request, "name"));
        device.add("platformResponseDTO", JsonNull.INSTANCE);
        device.addProperty("uuid", id.toString());
        String capabilities = string(request, "capabilities");
        device.addProperty("capabilities", capabilities == null ? "" : capabilities);
        devices.put(id, device);
        return new Reply(200, device);
    }

    private Reply updateCapabilities(HttpExchange exchange, JsonObject request) {
        JsonObject device = devices.get(callerDevice(exchange));
        if (device == null) return error(404, "device_not_found");
        device.addProperty("capabilities", string(request, "capabilities"));
        return new Reply(200, device);
    }

    private Reply deleteDevice(UUID device, UUID group) {
        if (!group.equals(deviceGroups.get(device))) return error(404, "device_not_found");
        deviceGroups.remove(device);
        return new Reply(200, null);
    }

    private Reply groupDevices(Account account, UUID group) {
        if (!group.equals(account.group)) return error(403, "foreign_group");
        JsonArray list = new JsonArray();
        for (Map.Entry<UUID, UUID> entry : deviceGroups.entrySet()) {
            if (entry.getValue().equals(group) && devices.containsKey(entry.getKey())) list.add(devices.get(entry.getKey()));
        }
        JsonObject response = new JsonObject();
        response.add("devices", list);
        return new Reply(200, response);
    }

    // ---- groups and subjects

    private Reply listSubjects(Account account, UUID group) {
        if (!group.equals(account.group)) return error(403, "foreign_group");
        JsonArray list = new JsonArray();
        for (JsonObject subject : subjects.getOrDefault(group, new ArrayList<>())) list.add(subject);
        return new Reply(200, list);
    }

    private Reply createSubject(Account account, UUID group, JsonObject request) {
        if (!group.equals(account.group)) return error(403, "foreign_group");
        JsonObject subject = new JsonObject();
        subject.addProperty("name", string(request, "name") == null ? "" : string(request, "name"));
        subject.addProperty("avatarType", string(request, "avatarType") == null ? "DEFAULT_1" : string(request, "avatarType"));
        subject.addProperty("uuid", UUID.randomUUID().toString());
        subjects.computeIfAbsent(group, key -> new ArrayList<>()).add(subject);
        return new Reply(200, subject);
    }

    private Reply updateSubject(Account account, UUID id, JsonObject request) {
        JsonObject subject = findSubject(account, id);
        if (subject == null) return error(404, "subject_not_found");
        if (string(request, "name") != null) subject.addProperty("name", string(request, "name"));
        if (string(request, "avatarType") != null) subject.addProperty("avatarType", string(request, "avatarType"));
        return new Reply(200, subject);
    }

    private Reply deleteSubject(Account account, UUID id) {
        JsonObject subject = findSubject(account, id);
        if (subject == null) return error(404, "subject_not_found");
        subjects.get(account.group).remove(subject);
        images.remove(id);
        subscriptions.remove(id);
        return new Reply(200, null);
    }

    private Reply storeImage(Account account, UUID id, byte[] body) {
        if (findSubject(account, id) == null) return error(404, "subject_not_found");
        if (body.length == 0) return error(400, "empty_image");
        images.put(id, body);
        return new Reply(200, null);
    }

    private Reply snapshot(HttpExchange exchange, Account account, UUID id) {
        if (findSubject(account, id) == null) return error(404, "subject_not_found");
        JsonObject response = new JsonObject();
        response.addProperty("contentType", "image/jpeg");
        response.add("uploadCompletedAt", JsonNull.INSTANCE);
        String upload = token();
        snapshotUploads.put(id, upload);
        response.addProperty("url", "https://localhost:" + getPort() + "/v1/snapshots/" + id + "?upload=" + upload);
        return new Reply(200, response);
    }

    // The upload URL handed out by snapshot() is good for one upload.
    private Reply storeSnapshot(UUID id, String upload, byte[] body) {
        if (upload == null || !upload.equals(snapshotUploads.get(id))) return error(403, "no_upload_slot");
        if (body.length == 0) return error(400, "empty_image");
        snapshotUploads.remove(id);
        snapshots.put(id, body);
        return new Reply(200, null);
    }

    // ---- pairing codes

    private Reply generateCode(JsonObject request) {
        UUID group = request.has("groupUUID") && !request.get("groupUUID").isJsonNull() ? uuid(string(request, "groupUUID")) : null;
        Account owner = group == null ? null : ownerOf(group);
        UUID device = uuid(string(request, "deviceUUID"));
        if (owner == null || !group.equals(deviceGroups.get(device))) return error(404, "group_not_found");
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (pairingCodes.containsKey(code));
        pairingCodes.put(code, group);
        return new Reply(200, pairingCode(code, owner, newTokens(owner)));
    }

    private Reply consumeCode(JsonObject request) {
        String code = string(request, "code");
        UUID group = pairingCodes.get(code);
        Account owner = group == null ? null : ownerOf(group);
        if (owner == null) return error(404, "code_not_found");
        joinGroup(uuid(string(request, "deviceUUID")), owner);
        return new Reply(200, pairingCode(code, owner, newTokens(owner)));
    }

    private Reply deleteCode(Account account, String code) {
        UUID group = pairingCodes.get(code);
        if (group == null) return error(404, "code_not_found");
        if (!group.equals(account.group)) return error(403, "foreign_group");
        pairingCodes.remove(code);
        return new Reply(200, null);
    }

    // ---- notifications

    private Reply subscribe(HttpExchange exchange, Account account, JsonObject request) {
        UUID subject = uuid(string(request, "subjectUUID"));
        String token = string(request, "fcmToken");
        if (findSubject(account, subject) == null) return error(404, "subject_not_found");
        if (token == null || token.isEmpty()) return error(400, "missing_token");
        subscriptions.computeIfAbsent(subject, key -> new LinkedHashSet<>()).add(token);
        UUID device = callerDevice(exchange);
        if (device != null) pushTokens.put(device, token);
        return new Reply(200, null);
    }

    private Reply unsubscribe(HttpExchange exchange, UUID subject) {
        Set<String> tokens = subscriptions.get(subject);
        String token = pushTokens.get(callerDevice(exchange));
        if (tokens == null || token == null || !tokens.remove(token)) return error(404, "not_subscribed");
        return new Reply(200, null);
    }

    private Reply updatePushToken(HttpExchange exchange, JsonObject request) {
        UUID device = callerDevice(exchange);
        if (device == null || !devices.containsKey(device)) return error(404, "device_not_found");
        String old = pushTokens.put(device, string(request, "fcmToken"));
        // a renewed token keeps the device's subscriptions
        if (old != null) {
            for (Set<String> tokens : subscriptions.values()) {
                if (tokens.remove(old)) tokens.add(string(request, "fcmToken"));
            }
        }
        return new Reply(200, null);
    }

    private Reply subjectStatus(Account account, JsonObject request) {
        UUID subject = uuid(string(request, "subjectUUID"));
        if (findSubject(account, subject) == null) return error(404, "subject_not_found");
        JsonObject status = new JsonObject();
        status.addProperty("statusType", string(request, "statusType"));
        status.addProperty("subjectUUID", subject.toString());
        Map<String, String> data = new LinkedHashMap<>();
        data.put("messageType", "STATUS_MESSAGE");
        data.put("data", gson.toJson(status));
        for (String token : subscriptions.getOrDefault(subject, new LinkedHashSet<>())) {
            pushes.add(new java.util.AbstractMap.SimpleImmutableEntry<>(token, data));
            if (pushListener != null) pushListener.accept(token, data);
        }
        return new Reply(200, null);
    }

    // ---- settings and feedback

    private Reply settings() {
        JsonObject mqtt = new JsonObject();
        mqtt.addProperty("hostname", mqttHost);
        mqtt.addProperty("password", mqttPassword);
        mqtt.addProperty("port", mqttPort);
        mqtt.add("sslPort", JsonNull.INSTANCE);
        mqtt.addProperty("user", mqttUser);
        JsonObject response = new JsonObject();
        response.add("mqttServer", mqtt);
        response.add("stunServers", new JsonArray());
        response.add("turnServers", new JsonArray());
        return new Reply(200, response);
    }

    private Reply keepFeedback(JsonObject request) {
        if (string(request, "message") == null) return error(400, "missing_message");
        feedback.add(request);
        return new Reply(200, null);
    }

    // ---- helpers

    private Account newAccount(String email, String password, String state, String channel) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.state = state;
        account.channel = channel;
        accounts.put(email, account);
        return account;
    }

    private void joinGroup(UUID device, Account account) {
        if (device != null && devices.containsKey(device)) deviceGroups.put(device, account.group);
    }

    private Account ownerOf(UUID group) {
        for (Account account : accounts.values()) {
            if (account.group.equals(group)) return account;
        }
        return null;
    }

    private JsonObject findSubject(Account account, UUID id) {
        for (JsonObject subject : subjects.getOrDefault(account.group, new ArrayList<>())) {
            if (subject.get("uuid").getAsString().equals(String.valueOf(id))) return subject;
        }
        return null;
    }

    private UUID callerDevice(HttpExchange exchange) {
        return uuid(exchange.getRequestHeaders().getFirst("x-device-uuid"));
    }

    private JsonObject newTokens(Account account) {
        String access = token();
        String refresh = token();
        accessTokens.put(access, new Session(account, System.currentTimeMillis() + accessTokenLifetimeMillis, refresh));
        refreshTokens.put(refresh, account);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", access);
        tokens.addProperty("refreshToken", refresh);
        tokens.addProperty("tokenType", "Bearer");
        tokens.add("scope", JsonNull.INSTANCE);
        return tokens;
    }

    // A login hands out a new pair of tokens; a user read with a token gets that token back.
    private JsonObject user(Account account, JsonObject tokens) {
        JsonObject purchases = new JsonObject();
        purchases.addProperty("count", 0);
        purchases.add("list", new JsonArray());
        JsonObject user = new JsonObject();
        user.addProperty("accountState", account.state);
        user.addProperty("signupChannel", account.channel);
        user.addProperty("email", account.email);
        user.add("features", new JsonArray());
        user.addProperty("groupUUID", account.group.toString());
        user.add("purchase", purchases);
        user.add("inapp", purchases);
        user.add("token", tokens);
        user.addProperty("appUserUUID", account.uuid.toString());
        return user;
    }

    private JsonObject callerTokens(HttpExchange exchange) {
        String access = exchange.getRequestHeaders().getFirst("Authorization").substring(7);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", access);
        tokens.addProperty("refreshToken", accessTokens.get(access).refreshToken);
        tokens.addProperty("tokenType", "Bearer");
        tokens.add("scope", JsonNull.INSTANCE);
        return tokens;
    }

    private JsonObject pairingCode(String code, Account owner, JsonObject tokens) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.add("user", user(owner, tokens));
        return response;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    private Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private JsonObject json(byte[] body) {
        return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static UUID uuid(String text) {
        return text == null ? null : UUID.fromString(text);
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
