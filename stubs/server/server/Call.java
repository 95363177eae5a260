// Stand-in for the company's server instance (it can't be had here): one HTTP request to the
// stand-in, its parameters, body and signed-in user, and the answer written back.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, List<String>> query;
    final byte[] body;
    /** Values of the {name} segments of the matched route. */
    final Map<String, String> vars = new LinkedHashMap<>();
    /** The signed-in user's sys_user record (the impersonated user's while impersonating), or null. */
    JsonObject user;
    /** The signed-in user's own sys_user record, or null. */
    JsonObject originalUser;
    private Map<String, List<String>> form;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        this.query = parse(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
    }

    /** The first value of a query parameter, or null. */
    String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> params(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    /** A field of a form body (application/x-www-form-urlencoded), or null. */
    String field(String name) {
        if (form == null) {
            form = parse(new String(body, StandardCharsets.UTF_8));
        }
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body; an empty object when there is none. */
    JsonElement json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
    }

    JsonObject jsonObject() {
        JsonElement json = json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    void json(int status, JsonElement json) throws IOException {
        send(status, "application/json;charset=UTF-8",
                (json == null ? JsonNull.INSTANCE : json).toString().getBytes(StandardCharsets.UTF_8));
    }

    void html(int status, String html) throws IOException {
        send(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(302, "text/plain", new byte[0]);
    }

    /** The platform's error shape: {"error":{"message","detail"},"status":"failure"}. */
    void error(int status, String message, String detail) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("detail", detail);
        JsonObject json = new JsonObject();
        json.add("error", error);
        json.addProperty("status", "failure");
        json(status, json);
    }

    /** {"result": value}. */
    static JsonObject result(JsonElement value) {
        JsonObject json = new JsonObject();
        json.add("result", value);
        return json;
    }

    static Map<String, List<String>> parse(String encoded) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        }
        return map;
    }
}
