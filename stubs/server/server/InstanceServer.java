// Stand-in for the company's server instance, which can't be had here: a small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver) answering the REST endpoints the app calls - pre-auth,
// the OAuth sign-in (oauth_auth.do / oauth_token.do), the properties, the user's client set-up,
// applications, preferences, favorites, device registration and a table API - from records it
// keeps in memory (Records) and what the app sends. Nothing is canned: every answer is computed
// from the tables, which start with one user, a few properties and the tab bar (seed()).
//
// From a test:  InstanceServer server = InstanceServer.start();  ... server.baseUrl() ...  server.stop();
// The app's own HTTP clients take TLS 1.2 only: for them, InstanceServer.startSecure() serves https
// with a certificate for 127.0.0.1 made by the JDK's keytool, and points this JVM's trust store at it;
// it also points this JVM's https proxy (https.proxyHost/Port) at its CONNECT tunnel to the image
// labelling service's stand-in (VisionEndpoints); 127.0.0.1 and localhost stay direct.
// From a shell: java -cp <test classpath> server.InstanceServer   (prints the base URL)
// Settings (system properties): instance.host (127.0.0.1), instance.port (0 = a free port),
// instance.user / instance.password (the user the instance starts with).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class InstanceServer {

    /** Handles one call of a route. */
    interface Handler {
        void handle(Call call) throws IOException;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {
    }

    private final Records records = new Records();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final OAuthEndpoints oauth = new OAuthEndpoints(this);
    private final TransactionEndpoints transactions = new TransactionEndpoints(this);
    private static final String STORE_PASSWORD = "stand-in";

    private static File keyStore;

    private HttpServer http;
    private ServerSocket proxy;

    private boolean secure;
    private ExecutorService executor;

    public InstanceServer() {
        oauth.register();
        new MobileEndpoints(this).register();
        new TableEndpoints(this).register();
        new ChatEndpoints(this).register();
        new PushEndpoints(this).register();
        new DocumentEndpoints(this).register();
        new ActivityStreamEndpoints(this).register();
        new HomeEndpoints(this).register();
        new ImpersonationEndpoints(this).register();
        new AttachmentEndpoints(this).register();
        new OfflineEndpoints(this).register();
        new CustomMapEndpoints(this).register();
        new IndoorMapEndpoints(this).register();
        new ScriptEndpoints(this).register();
        new VisionEndpoints(this).register();
        transactions.register();
    }

    /** Starts a seeded instance on the configured host and port (a free port by default). */
    public static InstanceServer start() throws IOException {
        InstanceServer server = new InstanceServer();
        server.seed(System.getProperty("instance.user", "admin"), System.getProperty("instance.password", "admin"));
        server.listen(System.getProperty("instance.host", "127.0.0.1"), Integer.getInteger("instance.port", 0));
        return server;
    }

    /** Like start(), over https, with this JVM trusting the stand-in's certificate. */
    public static InstanceServer startSecure() throws IOException {
        trustStandIn();
        InstanceServer server = new InstanceServer();
        server.secure = true;
        server.seed(System.getProperty("instance.user", "admin"), System.getProperty("instance.password", "admin"));
        server.listen(System.getProperty("instance.host", "127.0.0.1"), Integer.getInteger("instance.port", 0));
        server.proxy = VisionEndpoints.tunnel(System.getProperty("instance.host", "127.0.0.1"), server.http.getAddress());
        System.setProperty("https.proxyHost", server.proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(server.proxy.getLocalPort()));
        return server;
    }

    /**
     * Points this JVM's trust store at the stand-in's certificate. StandInTrust does it before each
     * test's Application starts, since the app may build its HTTP clients (which take the trust
     * store then) before a test starts the server.
     */
    static void trustStandIn() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The stand-in's key and self-signed certificate for 127.0.0.1, made once a JVM. */
    private static synchronized File keyStore() throws IOException {
        if (keyStore == null) {
            File file = File.createTempFile("instance-stand-in", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
                    "-alias", "instance", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:" + VisionEndpoints.HOST).inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            keyStore = file;
        }
        return keyStore;
    }

    public static void main(String[] args) throws IOException {
        InstanceServer server = start();
        System.out.println("Instance stand-in: " + server.baseUrl() + "  (user " + System.getProperty("instance.user", "admin") + ")");
    }

    public void listen(String host, int port) throws IOException {
        if (secure) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(host, port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            http = https;
        } else {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "instance-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", exchange -> dispatch(new Call(exchange)));
        http.start();
    }

    /** Opens a connection to this instance; over https it trusts the stand-in's certificate. */
    HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            try {
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trust.getTrustManagers(), null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return connection;
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store(), STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The stand-in's key and certificate, as loaded from its key store file. */
    private static KeyStore store() throws IOException, GeneralSecurityException {
        try (FileInputStream in = new FileInputStream(keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, STORE_PASSWORD.toCharArray());
            return store;
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (proxy != null) {
            try {
                proxy.close();
            } catch (IOException ignored) {
                // already closed
            }
            proxy = null;
        }
    }

    /** The instance URL to type into the app, e.g. https://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return (secure ? "https://" : "http://") + address.getHostString() + ":" + address.getPort();
    }

    public Records records() {
        return records;
    }

    /** "METHOD /path" of every request received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * What a fresh instance holds: one user, the properties the app reads before and after sign-in,
     * and a tab bar of applications and settings.
     */
    public void seed(String userName, String password) {
        JsonObject admin = addUser(userName, password, "System", "Administrator");
        records.update("sys_user", Records.text(admin, "sys_id"), role("admin"));
        setProperty("glide.sg.android.min_version", "9.0");
        setProperty("glide.sg.pre_auth.force_local_login", "false");
        setProperty("glide.sg.data_metadata_separation", "false");
        setProperty("glide.oauth.access_token.lifespan", "1800");
        setProperty("glide.sg.mobile.allow_snc_external_attachment_access", "false");
        setProperty("glide.sg.mobile.clientRefresh.isEnabled", "false");
        setProperty("image_recognition_api_key", java.util.UUID.randomUUID().toString());
        addTab("applications", "Applications", "apps", 100);
        addTab("settings", "Settings", "settings", 200);
    }

    /** Adds a sys_user record; the password is kept as its SHA-256. */
    public JsonObject addUser(String userName, String password, String firstName, String lastName) {
        JsonObject user = new JsonObject();
        user.addProperty("user_name", userName);
        user.addProperty("user_password", hash(password));
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("name", (firstName + " " + lastName).trim());
        user.addProperty("email", userName + "@example.com");
        user.addProperty("active", true);
        return records.insert("sys_user", user);
    }

    private static JsonObject role(String roles) {
        JsonObject fields = new JsonObject();
        fields.addProperty("roles", roles);
        return fields;
    }

    /** The active user with this name and password, or null. */
    public JsonObject checkPassword(String userName, String password) {
        if (userName == null || password == null) {
            return null;
        }
        JsonObject user = records.find("sys_user", "user_name", userName);
        if (user == null || !"true".equals(Records.text(user, "active"))
                || !Records.text(user, "user_password").equals(hash(password))) {
            return null;
        }
        return user;
    }

    /** Sets (adds or changes) a sys_properties record. */
    public void setProperty(String name, String value) {
        JsonObject existing = records.find("sys_properties", "name", name);
        JsonObject fields = new JsonObject();
        fields.addProperty("name", name);
        fields.addProperty("value", value);
        if (existing == null) {
            records.insert("sys_properties", fields);
        } else {
            records.update("sys_properties", Records.text(existing, "sys_id"), fields);
        }
    }

    /** The value of a sys_properties record, or null. */
    public String property(String name) {
        JsonObject record = records.find("sys_properties", "name", name);
        return record == null ? null : Records.text(record, "value");
    }

    public JsonObject addTab(String type, String title, String iconName, int order) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("title", title);
        tab.addProperty("icon_name", iconName);
        tab.addProperty("order", order);
        return records.insert("sys_sg_tab", tab);
    }

    /**
     * The browser's part of the sign-in: opens the authorization URL the app launched
     * (oauth_auth.do?...), submits the user's name and password on the page it shows, and returns
     * the redirect the page answers with (redirect_uri?code=..&state=..), to hand back to the app.
     * Throws with the page's message when the instance refuses the sign-in.
     */
    public String browserSignIn(String authorizationUrl, String userName, String password) throws IOException {
        return oauth.browserSignIn(authorizationUrl, userName, password);
    }

    static String hash(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a route. The path may hold {name} segments (their values go to call.vars); an open route
     * answers without a signed-in user.
     */
    void route(String method, String path, boolean open, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex + "/?"), names, open, handler));
    }

    private void dispatch(Call call) throws IOException {
        synchronized (requests) {
            requests.add(call.method + " " + call.path);
        }
        try {
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(call.path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(call.method)) {
                    continue;
                }
                for (int i = 0; i < route.names.size(); i++) {
                    call.vars.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                if (!DeviceTrust.check(this, call)) {
                    return;
                }
                call.originalUser = authenticate(call);
                call.user = ImpersonationEndpoints.actingAs(records, call.originalUser);
                if (!route.open && call.user == null) {
                    call.error(401, "User Not Authenticated", "Required to provide Auth information");
                    return;
                }
                if (!ReAuth.check(records, oauth, call)) {
                    return;
                }
                String transaction = transactions.begin(call);
                route.handler.handle(call);
                transactions.end(call, transaction);
                return;
            }
            if (pathKnown) {
                call.error(405, "Method not Supported", call.method + " is not supported for " + call.path);
            } else {
                call.error(400, "Requested URI does not represent any resource", call.path);
            }
        } catch (RuntimeException e) {
            call.error(500, "Server error", String.valueOf(e));
        }
    }

    /** The user of a Bearer access token or of Basic credentials, or null. */
    private JsonObject authenticate(Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null) {
            return null;
        }
        if (authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return oauth.userOfAccessToken(authorization.substring(7).trim());
        }
        if (authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int i = decoded.indexOf(':');
            return i < 0 ? null : checkPassword(decoded.substring(0, i), decoded.substring(i + 1));
        }
        return null;
    }
}
