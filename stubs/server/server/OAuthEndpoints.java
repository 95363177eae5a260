// Stand-in for the company's server instance (it can't be had here): its OAuth sign-in, as a plain
// log-in page and token endpoint for the users the instance holds. oauth_auth.do (and
// oauth_auth_air_mobile.do) shows the page and, for a right password, redirects to the app's
// redirect_uri with a one-time code; oauth_token.do trades a code (PKCE checked), a refresh token
// or a user's password for tokens; oauth_revoke_token.do and logout.do end them. Codes and tokens
// are records of the table oauth_credential.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an OAuth sign-in by storing codes and tokens as records that the token and revoke routes
 * later look up, expire or delete. register binds each route to a handler, and userOfAccessToken
 * resolves a bearer token to its sys_user record through the same expiry check, live. A successful
 * password post stores a one-minute code together with its redirect_uri, scope and PKCE challenge.
 * oauth_token.do then deletes that code once it matches, so it works only once, and issues an
 * access token whose lifespan in seconds comes from the glide.oauth.access_token.lifespan
 * property. For the authorization_code and password grants it also issues a new refresh token
 * valid for 100 days; for the refresh_token grant it returns the refresh token that was presented.
 * browserSignIn works from the client side: it loads the page without following redirects, posts
 * back the page's hidden fields with the user name and password, and returns the Location header
 * of the redirect.
 */
final class OAuthEndpoints {

    private static final String TABLE = "oauth_credential";
    private static final long CODE_LIFESPAN_MS = 60_000;
    private static final long REFRESH_LIFESPAN_MS = 100L * 24 * 3600 * 1000;

    private final InstanceServer server;

    OAuthEndpoints(InstanceServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/oauth_auth.do", true, this::loginPage);
        server.route("GET", "/oauth_auth_air_mobile.do", true, this::loginPage);
        server.route("POST", "/oauth_auth.do", true, this::login);
        server.route("POST", "/oauth_auth_air_mobile.do", true, this::login);
        server.route("POST", "/oauth_token.do", true, this::token);
        server.route("GET", "/oauth_revoke_token.do", true, this::revoke);
        server.route("POST", "/oauth_revoke_token.do", true, this::revoke);
        server.route("GET", "/logout.do", true, this::logout);
    }

    /** The user of a live access token, or null. */
    JsonObject userOfAccessToken(String token) {
        JsonObject credential = live("access_token", token);
        return credential == null ? null : server.records().get("sys_user", Records.text(credential, "user"));
    }

    private void loginPage(Call call) throws IOException {
        if (call.param("client_id") == null || call.param("redirect_uri") == null) {
            call.html(400, page("Invalid request", "client_id and redirect_uri are required", Map.of()));
            return;
        }
        if (!"code".equals(call.param("response_type"))) {
            call.redirect(redirect(call.param("redirect_uri"), "error", "unsupported_response_type", call.param("state")));
            return;
        }
        call.html(200, page("Log in", null, call.query));
    }

    private void login(Call call) throws IOException {
        String redirectUri = call.field("redirect_uri");
        if (call.field("client_id") == null || redirectUri == null) {
            call.html(400, page("Invalid request", "client_id and redirect_uri are required", Map.of()));
            return;
        }
        JsonObject user = server.checkPassword(call.field("user_name"), call.field("user_password"));
        if (user == null) {
            call.html(401, page("Log in", "User name or password invalid", Call.parse(new String(call.body, StandardCharsets.UTF_8))));
            return;
        }
        JsonObject code = credential("code", user, call.field("client_id"), CODE_LIFESPAN_MS);
        code.addProperty("redirect_uri", redirectUri);
        code.addProperty("scope", call.field("scope") == null ? "useraccount" : call.field("scope"));
        code.addProperty("code_challenge", call.field("code_challenge"));
        code.addProperty("code_challenge_method", call.field("code_challenge_method"));
        server.records().insert(TABLE, code);
        call.redirect(redirect(redirectUri, "code", Records.text(code, "token"), call.field("state")));
    }

    private void token(Call call) throws IOException {
        String grant = call.field("grant_type");
        String clientId = clientId(call);
        JsonObject user;
        String scope;
        if ("authorization_code".equals(grant)) {
            JsonObject code = live("code", call.field("code"));
            if (code == null || !Records.text(code, "redirect_uri").equals(call.field("redirect_uri"))
                    || (clientId != null && !Records.text(code, "client_id").equals(clientId))
                    || !verifierMatches(code, call.field("code_verifier"))) {
                tokenError(call, "invalid_grant", "The authorization code is invalid, used or expired");
                return;
            }
            server.records().delete(TABLE, Records.text(code, "sys_id"));
            user = server.records().get("sys_user", Records.text(code, "user"));
            scope = Records.text(code, "scope");
            clientId = Records.text(code, "client_id");
        } else if ("refresh_token".equals(grant)) {
            JsonObject refresh = live("refresh_token", call.field("refresh_token"));
            if (refresh == null) {
                tokenError(call, "invalid_grant", "The refresh token is invalid or expired");
                return;
            }
            user = server.records().get("sys_user", Records.text(refresh, "user"));
            scope = "useraccount";
            clientId = Records.text(refresh, "client_id");
        } else if ("password".equals(grant)) {
            user = server.checkPassword(call.field("username"), call.field("password"));
            if (user == null) {
                tokenError(call, "access_denied", "User name or password invalid");
                return;
            }
            scope = call.field("scope") == null ? "useraccount" : call.field("scope");
        } else {
            tokenError(call, "unsupported_grant_type", "grant_type " + grant + " is not supported");
            return;
        }
        if (user == null || !"true".equals(Records.text(user, "active"))) {
            tokenError(call, "invalid_grant", "The user is not active");
            return;
        }
        long lifespan = Long.parseLong(server.property("glide.oauth.access_token.lifespan"));
        JsonObject access = server.records().insert(TABLE, credential("access_token", user, clientId, lifespan * 1000));
        JsonObject json = new JsonObject();
        json.addProperty("access_token", Records.text(access, "token"));
        if (!"refresh_token".equals(grant)) {
            JsonObject refresh = server.records().insert(TABLE, credential("refresh_token", user, clientId, REFRESH_LIFESPAN_MS));
            json.addProperty("refresh_token", Records.text(refresh, "token"));
        } else {
            json.addProperty("refresh_token", call.field("refresh_token"));
        }
        json.addProperty("scope", scope);
        json.addProperty("token_type", "Bearer");
        json.addProperty("expires_in", lifespan);
        call.json(200, json);
    }

    private void revoke(Call call) throws IOException {
        String token = call.param("token") != null ? call.param("token") : call.field("token");
        for (JsonObject credential : server.records().query(TABLE, "token=" + token)) {
            server.records().delete(TABLE, Records.text(credential, "sys_id"));
        }
        call.json(200, new JsonObject());
    }

    /** Ends the session of the bearer token the call carries, if any. */
    private void logout(Call call) throws IOException {
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            for (JsonObject credential : server.records().query(TABLE, "token=" + authorization.substring(7).trim())) {
                server.records().delete(TABLE, Records.text(credential, "sys_id"));
            }
        }
        call.html(200, page("Logged out", null, Map.of()));
    }

    String browserSignIn(String authorizationUrl, String userName, String password) throws IOException {
        HttpURLConnection get = server.open(authorizationUrl);
        get.setInstanceFollowRedirects(false);
        String html = new String((get.getResponseCode() < 400 ? get.getInputStream() : get.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        if (get.getResponseCode() == 302) {
            return get.getHeaderField("Location");
        }
        if (get.getResponseCode() != 200) {
            throw new IOException("Sign-in page answered " + get.getResponseCode() + ": " + message(html));
        }
        StringBuilder form = new StringBuilder();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            form.append(URLEncoder.encode(unescape(hidden.group(1)), StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(unescape(hidden.group(2)), StandardCharsets.UTF_8)).append('&');
        }
        form.append("user_name=").append(URLEncoder.encode(userName, StandardCharsets.UTF_8))
            .append("&user_password=").append(URLEncoder.encode(password, StandardCharsets.UTF_8));
        URI action = URI.create(authorizationUrl).resolve(URI.create(authorizationUrl).getRawPath());
        HttpURLConnection post = server.open(action.toString());
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 302) {
            String answer = new String(post.getErrorStream() != null ? post.getErrorStream().readAllBytes() : post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            throw new IOException("Sign-in refused (" + post.getResponseCode() + "): " + message(answer));
        }
        return post.getHeaderField("Location");
    }

    /** A new code or token record (not yet stored) for a user and client, live for lifespanMs. */
    private static JsonObject credential(String type, JsonObject user, String clientId, long lifespanMs) {
        JsonObject credential = new JsonObject();
        credential.addProperty("type", type);
        credential.addProperty("token", Records.newId() + Records.newId());
        credential.addProperty("user", Records.text(user, "sys_id"));
        credential.addProperty("client_id", clientId);
        credential.addProperty("expires", System.currentTimeMillis() + lifespanMs);
        return credential;
    }

    /** The unexpired credential of the type with this token, or null. */
    private JsonObject live(String type, String token) {
        if (token == null) {
            return null;
        }
        for (JsonObject credential : server.records().query(TABLE, "type=" + type + "^token=" + token)) {
            if (Long.parseLong(Records.text(credential, "expires")) > System.currentTimeMillis()) {
                return credential;
            }
        }
        return null;
    }

    /** PKCE: the verifier must match the challenge the authorization request sent (if it sent one). */
    private static boolean verifierMatches(JsonObject code, String verifier) {
        String challenge = Records.text(code, "code_challenge");
        if (challenge.isEmpty()) {
            return true;
        }
        if (verifier == null) {
            return false;
        }
        if ("plain".equals(Records.text(code, "code_challenge_method"))) {
            return challenge.equals(verifier);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client id from the form or from Basic client authentication. */
    private static String clientId(Call call) {
        if (call.field("client_id") != null) {
            return call.field("client_id");
        }
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            return java.net.URLDecoder.decode(decoded.split(":", 2)[0], StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void tokenError(Call call, String error, String description) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        json.addProperty("error_description", description);
        call.json(401, json);
    }

    private static String redirect(String redirectUri, String name, String value, String state) {
        StringBuilder url = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?')
                .append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        if (state != null) {
            url.append("&state=").append(URLEncoder.encode(state, StandardCharsets.UTF_8));
        }
        return url.toString();
    }

    /** The log-in page: a message, the request's parameters as hidden fields, name and password. */
    private static String page(String title, String message, Map<String, List<String>> params) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        if (message != null) {
            html.append("<p class=\"message\">").append(escape(message)).append("</p>");
        }
        if (title.equals("Log in")) {
            html.append("<form method=\"post\">");
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                if (!e.getKey().equals("user_name") && !e.getKey().equals("user_password") && !e.getValue().isEmpty()) {
                    html.append("<input type=\"hidden\" name=\"").append(escape(e.getKey())).append("\" value=\"")
                        .append(escape(e.getValue().get(0))).append("\">");
                }
            }
            html.append("<label>User name <input name=\"user_name\"></label>")
                .append("<label>Password <input type=\"password\" name=\"user_password\"></label>")
                .append("<button type=\"submit\">Log in</button></form>");
        }
        return html.append("</body></html>").toString();
    }

    private static String message(String html) {
        Matcher m = Pattern.compile("<p class=\"message\">([^<]*)</p>").matcher(html);
        return m.find() ? unescape(m.group(1)) : html;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
    }
}
