/*
 * Base for the SDK's HTTP uploaders: it keeps the request headers and the set of pinned key
 * hashes, builds endpoint URLs from SNAnalytics.BaseURL, and leaves transport to subclasses
 * through sendJson and sendMultipart. JSON requests go through postToBaseUrl or postJson, each of
 * which formats a URL and calls sendJson. Log files go through uploadLogs, which builds a metadata
 * map and calls sendMultipart with the request timeout from OfflineController. applyUploadInfo
 * copies the device OS and the SDK name and version from an SdkContext into the headers through
 * setDeviceInfo.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.PerformanceTimer;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseUploader
{

    protected static final String EMPTY = "";
    /**
     * HashMap shared with subclasses: it starts with one fixed entry and gains device entries from
     * setDeviceInfo, and putting an existing key again replaces its value.
     */
    protected HashMap<String, String> headers;
    /**
     * Hex digest prefixes of accepted public keys; verifyPinnedCertificates looks up each peer
     * key's prefix here.
     */
    Set<String> pinnedHashes;

    BaseUploader()
    {
        headers = new HashMap<>();
        headers.put(LogEntry.decode(""), "");
        pinnedHashes = new HashSet<>();

        final String pinned_hash1 = PerformanceTimer.decode("");
        final String pinned_hash2 = LogEntry.decode("");
        // Because this is a Set, two seeds that decode to the same text leave a single entry.
        pinnedHashes.add(pinned_hash1);
        pinnedHashes.add(pinned_hash2);
    }

    /**
     * No null checks are made, and HashMap stores null values as given, so a null argument becomes
     * a null header value.
     */
    public void setDeviceInfo(String deviceOs, String model, String otherInfo)
    {
        this.headers.put(PerformanceTimer.decode(""), deviceOs);
        this.headers.put(LogEntry.decode(""), model);
        this.headers.put(PerformanceTimer.decode(""), otherInfo);
    }

    /**
     * An error field counts as failure as soon as it is present: optString falls back to null only
     * when the key is missing, so a present error, even an empty one, throws
     * IllegalArgumentException with its text. A body that is not valid JSON throws JSONException
     * before that check.
     */
    protected JSONObject parseResponse(String response) throws JSONException, IllegalArgumentException
    {
        final JSONObject jsonObject = new JSONObject(response);
        final String error = jsonObject.optString(LogEntry.decode(""), null);

        if (error != null)
        {
            throw new IllegalArgumentException(error);
        }
        return jsonObject;
    }

    /**
     * Checks the chain in order and returns true at the first certificate whose key prefix is in
     * pinnedHashes. Each certificate's prefix and subject are appended to the message before its
     * lookup, so the exception lists every certificate checked. An empty chain skips the loop and
     * is treated as unverified.
     */
    protected boolean verifyPinnedCertificates(final Certificate[] peerCertificates, final boolean throwIfUnverified) throws SSLPeerUnverifiedException
    {
        // 512 characters per certificate only presizes the builder; it grows if more text is
        // appended.
        final StringBuilder errorMessage = new StringBuilder(peerCertificates.length * 512);
        errorMessage.append(LogEntry.decode(""));

        try
        {
            for (final Certificate peerCertificate : peerCertificates)
            {
                final X509Certificate certificate = (X509Certificate) peerCertificate;
                // Only the first 32 hex characters are compared, so pinnedHashes must hold
                // prefixes of exactly that length to ever match.
                final String sha256Hash = StringUtils.digestHex(certificate.getPublicKey().getEncoded()).substring(0, 32);

                errorMessage.append(
                    String.format(PerformanceTimer.decode(""), sha256Hash, certificate.getSubjectDN()
                ));

                if (pinnedHashes.contains(sha256Hash))
                {
                    return true;
                }
            }
        } catch (final Exception e)
        {
            AnalyticsLog.logException(e, LogEntry.decode(""));
        }

        // With throwIfUnverified false the caller gets false and handles the rejection itself.
        if (throwIfUnverified)
        {
            throw new SSLPeerUnverifiedException(errorMessage.toString());
        }
        return false;
    }

    JSONObject postToBaseUrl(final JSONObject obj, final int timeoutMillis) throws Exception
    {
        final String url = String.format(PerformanceTimer.decode(""), SNAnalytics.BaseURL);
        return sendJson(url, obj, timeoutMillis);
    }

    protected abstract JSONObject sendJson(final String url, final JSONObject jsonObject, final int timeoutMillis) throws Exception;

    protected abstract JSONObject sendMultipart(final String url, final byte[] payload, final int length, final String mimeType, final Map<String, String> metadata, final int socketTimeoutMillis) throws Exception;

    public abstract void shutdown();

    /**
     * The output is the header text (one part per metadata entry, then the file part header naming
     * fileName and mimeType), then the first confirmedLength bytes of bodyBytes, then a trailer
     * formatted with mimeType. For example, a 200-byte header, confirmedLength 1000 and a 20-byte
     * trailer give a 1220-byte array, with the body at offset 200 and the trailer at 1200. A
     * confirmedLength larger than bodyBytes.length makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    byte[] buildMultipartBody(final byte[] bodyBytes, final int confirmedLength, final String fileName, final Map<String, String> metadata, final String mimeType)
    {
        final StringBuilder payloadBuilder = new StringBuilder(550);

        // Construct payload headers
        for (final Map.Entry<String, String> entry : metadata.entrySet())
        {
            payloadBuilder.append(PerformanceTimer.decode(""))
                .append(mimeType)
                .append(LogEntry.decode(""))
                .append(PerformanceTimer.decode(""))
                .append(entry.getKey())
                .append(LogEntry.decode(""))
                .append(entry.getValue())
                .append(PerformanceTimer.decode(""));
        }

        payloadBuilder.append(LogEntry.decode(""))
            .append(mimeType)
            .append(PerformanceTimer.decode(""))
            .append(LogEntry.decode(""))
            .append(fileName)
            .append(PerformanceTimer.decode(""))
            .append(LogEntry.decode(""));

        final String mimeBody = String.format(PerformanceTimer.decode(""), mimeType);

        // Combine headers, payload body, and trailer into the final byte array
        final byte[] headerBytes = StringUtils.toBytes(payloadBuilder.toString());
        final byte[] trailerBytes = StringUtils.toBytes(mimeBody);
        // The array is sized from the encoded byte arrays, not from string lengths, so the three
        // copies below fill it exactly.
        final byte[] finalPayload = new byte[headerBytes.length + confirmedLength + trailerBytes.length];

        System.arraycopy(headerBytes, 0, finalPayload, 0, headerBytes.length);
        System.arraycopy(bodyBytes, 0, finalPayload, headerBytes.length, confirmedLength);
        System.arraycopy(trailerBytes, 0, finalPayload, headerBytes.length + confirmedLength, trailerBytes.length);

        return finalPayload;
    }

    public void applyUploadInfo(final SdkContext obj)
    {
        setDeviceInfo(
            obj.getDeviceOs(),
            obj.getSdkInfo().name,
            obj.getSdkInfo().version
        );
    }

    /**
     * sendMultipart takes no file-name argument, so the name reaches it only through the metadata
     * map. The start and end times travel as decimal strings, and the timeout is read from the
     * OfflineController singleton at call time.
     */
    public JSONObject uploadLogs(final byte[] bodyBytes, final int confirmedLength, final String fileName, final String mimeType, final long startTime, final long endTime) throws Exception
    {
        final String url = String.format(LogEntry.decode(""), SNAnalytics.BaseURL);
        final Map<String, String> metadata = new HashMap<>();

        metadata.put(PerformanceTimer.decode(""), fileName);
        metadata.put(
            LogEntry.decode(""),
            Long.toString(startTime)
        );
        metadata.put(
            PerformanceTimer.decode(""),
            Long.toString(endTime)
        );

        return sendMultipart(
            url,
            bodyBytes,
            confirmedLength,
            mimeType,
            metadata,
            OfflineController.getInstance().getRequestTimeout()
        );
    }

    public JSONObject postJson(JSONObject jsonObject, int timeoutMillis) throws Exception {
        final String url = String.format(PerformanceTimer.decode(""), SNAnalytics.BaseURL);
        return sendJson(url, jsonObject, timeoutMillis);
    }
}
