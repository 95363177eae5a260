// Stand-in for the company's server instance (it can't be had here): checks that the stand-in
// answers pre-auth from its properties and signs in only the users it holds.
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class InstanceServerTest {

    private InstanceServer server;

    @Before
    public void start() throws IOException {
        server = InstanceServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void preAuthFollowsTheInstanceProperties() throws IOException {
        assertEquals("9.0", get("/api/now/sg/pre_auth", null).getAsJsonObject("Android").get("MinVersion").getAsString());
        server.setProperty("glide.sg.pre_auth.force_local_login", "true");
        server.setProperty("glide.sg.allowed_mobile_apps", "agent, requestor");
        JsonObject preAuth = get("/api/now/sg/pre_auth", null);
        assertTrue(preAuth.get("ForceLocalLogin").getAsBoolean());
        assertEquals(2, preAuth.getAsJsonArray("AllowedMobileApps").size());
    }

    @Test
    public void signsInOnlyWithTheRightPasswordAndServesTheUsersClient() throws IOException {
        server.addUser("abel.tuter", "s3cret", "Abel", "Tuter");
        String auth = server.baseUrl() + "/oauth_auth.do?response_type=code&client_id=app&redirect_uri="
                + URLEncoder.encode("app://callback", StandardCharsets.UTF_8) + "&state=st1";
        try {
            server.browserSignIn(auth, "abel.tuter", "wrong");
            fail("a wrong password signed in");
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("invalid"));
        }
        String redirect = server.browserSignIn(auth, "abel.tuter", "s3cret");
        assertTrue(redirect, redirect.startsWith("app://callback?code=") && redirect.endsWith("&state=st1"));
        String code = redirect.substring("app://callback?code=".length(), redirect.indexOf("&state="));

        assertEquals(401, status("/api/now/sg/user_client"));
        JsonObject tokens = post("/oauth_token.do", "grant_type=authorization_code&client_id=app&code=" + code
                + "&redirect_uri=" + URLEncoder.encode("app://callback", StandardCharsets.UTF_8));
        String token = tokens.get("access_token").getAsString();
        JsonObject client = get("/api/now/sg/user_client", token);
        assertEquals("Abel Tuter", client.getAsJsonObject("User").get("DisplayName").getAsString());
        assertEquals("applications", client.getAsJsonObject("TabBar").getAsJsonArray("Tabs").get(0).getAsJsonObject().get("Type").getAsString());
        // a code is good once
        assertTrue(post("/oauth_token.do", "grant_type=authorization_code&client_id=app&code=" + code
                + "&redirect_uri=" + URLEncoder.encode("app://callback", StandardCharsets.UTF_8)).has("error"));
    }

    private JsonObject get(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        return read(c);
    }

    private int status(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        return c.getResponseCode();
    }

    private JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
