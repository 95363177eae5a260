/*
 * Sends upload requests as HTTP POSTs over HttpURLConnection. JSON goes out as UTF-8 text, and
 * payloads go out as multipart bodies with a random boundary. Both kinds pass through post, which
 * writes the body, reads the reply and turns error codes into IOExceptions. The connection in
 * flight is kept in a volatile field, so shutdown on another thread can disconnect it and end the
 * blocking call.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link BaseUploader} over {@link HttpURLConnection}.
 */
final class HttpTransport extends BaseUploader {

    /**
     * Holds only the connection of the call in progress; it is cleared in post's finally block.
     */
    private volatile HttpURLConnection connection;

    @Override
    protected JSONObject sendJson(String url, JSONObject jsonObject, int timeoutMillis) throws Exception {
        byte[] body = StringUtils.toBytes(jsonObject.toString());
        // The length comes from the encoded bytes, not from the string, so multi-byte characters
        // are counted right for the fixed-length stream.
        return post(url, body, body.length, "application/json; charset=utf-8", timeoutMillis);
    }

    @Override
    protected JSONObject sendMultipart(String url, byte[] payload, int length, String mimeType,
                                       Map<String, String> metadata, int socketTimeoutMillis) throws Exception {
        // A new random UUID for each request makes it unlikely that the boundary text appears
        // inside the payload.
        String boundary = UUID.randomUUID().toString();
        byte[] body = buildMultipartBody(payload, length, mimeType, metadata, boundary);
        return post(url, body, body.length, "multipart/form-data; boundary=" + boundary, socketTimeoutMillis);
    }

    private JSONObject post(String url, byte[] body, int length, String contentType, int timeoutMillis)
            throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // Sends exactly length bytes with a Content-Length header, instead of having the
            // connection buffer the whole body first.
            conn.setFixedLengthStreamingMode(length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body, 0, length);
            }
            int code = conn.getResponseCode();
            // For codes of 400 and above the body is on the error stream; getInputStream would
            // throw instead.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            String response;
            try {
                response = readAll(in);
            } finally {
                in.close();
            }
            // The error body is read before throwing, so the message carries it, as in "HTTP 503:
            // " followed by the reply.
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + response);
            }
            return parseResponse(response);
        } finally {
            conn.disconnect();
            connection = null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // read returns -1 at the end of the stream, and any value of 0 or less stops the loop.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void shutdown() {
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
