/*
 * Runs the SDK's upload pipeline. fetchConfig builds a payload describing the device and app,
 * posts it through the shared uploader, falls back to a cached offline config when the post fails,
 * and loads the result into OfflineController. loadPendingFiles scans storage, drops or deletes
 * unusable and duplicate files, and sorts the rest into pendingFiles by extension priority and
 * then age. drainQueue then sends them one at a time through sendFileSafely, processFile and the
 * chunked uploadFile. pendingFiles, the uploader and the session set each have their own lock;
 * stop() sets the shutdown flag these loops check, and createSession clears it.
 */
package com.zennetec.analytics.internal.layers.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.configs.ResolvedConfig;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.store.CacheStorage;
import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.Constants;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.EventQueue;
import com.zennetec.analytics.internal.utils.FeatureFlag;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.NetworkType;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.UploadMode;
import com.zennetec.analytics.internal.utils.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates upload pipeline via {@link BaseUploader} and orchestrates online/offline modes.
 */
public final class Networker extends MAMBroadcastReceiver {
    /**
     * Sixty seconds. It is the timeout for checkConnection and sendNotification, and the default
     * for the config POST unless the cached config supplies another value.
     */
    private static final int TIMEOUT_MS = 60000;

    /**
     * Live upload jobs. Guarded by this object's monitor, which createSession and stop() both
     * take.
     */
    Set<UploadJob> sessions = new HashSet<>();
    private boolean started = false;
    /**
     * Set by stop() and cleared by createSession. drainQueue and the processFile retry loop exit
     * when it is true, and uploadFile skips one error report while it is set.
     */
    private boolean shutdown = false;

    /**
     * Files waiting to upload, sorted by loadPendingFiles and consumed from the head by
     * drainQueue. Every access synchronizes on the list itself.
     */
    private List<File> pendingFiles;
    /**
     * One transport shared by every upload, config fetch and notification. Each caller locks on
     * it, applies the context's upload info and then sends, so those two steps are never
     * interleaved between threads.
     */
    private BaseUploader uploader;
    /**
     * Single-threaded, so work from submitTask and fetchConfigBlocking runs strictly in submission
     * order.
     */
    ExecutorService executor;

    public Networker() {
        // Failures here are logged, not thrown, so construction always returns; any field not yet
        // assigned at that point stays null.
        try {
            pendingFiles = new ArrayList<>();
            uploader = new HttpTransport();
            executor = Executors.newSingleThreadExecutor();
        } catch (Throwable t) {
            AnalyticsLog.logException(t, ThirdPartyIds.decode(""));
        }
    }

    /**
     * Suffix passed with the file key when dedupeFiles renames a surviving file.
     */
    private static final String DEFAULT_SUFFIX = "";

    /**
     * Fills the given object with the config-request fields: network type ordinal, current date,
     * config id, app and OS identity, screen and display metrics, and tracking level. Optional
     * items are added only when non-null: metadata, domain, retained offline sessions, metadata
     * errors, user id and config hash. A JSONException or NameNotFoundException propagates to the
     * caller, leaving the object partly filled.
     */
    private void buildPayload(JSONObject dimensions, String configId, SdkContext context)
            throws JSONException, PackageManager.NameNotFoundException {
        // Element 0 is used as the screen size and element 1 as the display metrics below.
        Dimension[] refs = DeviceUtils.getDimensionsCache().getDimensions(true);

        Constants viewPortMode = DeviceUtils.getDimensionsCache().getDisplayInfo();

        Dimension size = refs[0];
        Dimension displayMetrics = refs[1];

        SdkPreferences preferences = context.getPreferences();

        dimensions.put("", DeviceUtils.getNetworkType().ordinal());
        dimensions.put("", StringUtils.formatDate(new Date()));
        dimensions.put("", configId);

        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getVersionName());
        dimensions.put(SessionReporter.decode(""), DeviceUtils.getVersionCode());
        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getPackageName());
        dimensions.put(SessionReporter.decode(""), DeviceUtils.getModel());
        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getOsVersion());
        dimensions.put(SessionReporter.decode(""), DeviceUtils.getSdkInt());
        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getLocale());
        dimensions.put(SessionReporter.decode(""), displayMetrics.getWidth());
        dimensions.put(ThirdPartyIds.decode(""), displayMetrics.getHeight());
        // getString throws JSONException if the key it reads is absent, which aborts the whole
        // payload.
        dimensions.put(SessionReporter.decode(""), dimensions.getString(""));

        Map<String, Object> extra = context.getMetadata();

        // A failed map-to-JSON conversion is only logged, so the rest of the payload is still
        // built without the metadata.
        if (extra != null && !extra.isEmpty()) {
            try {
                dimensions.put(ThirdPartyIds.decode(""), JsonUtils.mapToJson(extra));
            } catch (Throwable t) {
                AnalyticsLog.logException(t, SessionReporter.decode(""));
            }
        }

        String level = context.getPreferences().getTrackingLevel().name();
        dimensions.put(ThirdPartyIds.decode(""), level);

        if (SNAnalytics.DomainId != null) {
            dimensions.put(SessionReporter.decode(""), SNAnalytics.DomainId);
        }

        if (SNAnalytics.DomainName != null) {
            dimensions.put(ThirdPartyIds.decode(""), SNAnalytics.DomainName);
        }

        // These are the payloads saved by retainPayload after earlier failed fetches, so they are
        // resent with the next request.
        Object sessions = preferences.getOfflineSessions();
        if (sessions != null) {
            dimensions.put(SessionReporter.decode(""), sessions);
        }

        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getIncrementalVersion());
        dimensions.put(SessionReporter.decode(""), DeviceUtils.getManufacturer());
        dimensions.put(ThirdPartyIds.decode(""), size.getHeight());
        dimensions.put(SessionReporter.decode(""), size.getWidth());
        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getDpi());
        dimensions.put(SessionReporter.decode(""), DeviceUtils.hasPermanentMenuKeyCached());
        dimensions.put(ThirdPartyIds.decode(""), DeviceUtils.getFontScale());
        dimensions.put(SessionReporter.decode(""), viewPortMode.ordinal());

        // Filled by uploadFile when an archive upload fails in opt-out mode; fetchConfig clears
        // them once a POST succeeds.
        JSONArray metadataErrors = preferences.getMetadataErrors();
        if (metadataErrors != null) {
            dimensions.put(ThirdPartyIds.decode(""), metadataErrors);
        }

        dimensions.put(SessionReporter.decode(""), DeviceUtils.getBuildInfo());

        if (!StringUtils.isBlank(preferences.getUserId())) {
            dimensions.put("", preferences.getUserId());
        }

        String compressedConfig = OfflineConfigManager.computeConfigHash(context);
        if (compressedConfig != null) {
            dimensions.put("", compressedConfig);
        }
        Logger.logFormatted(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""), dimensions.toString());
    }

    // pending file management

    private boolean isUsableFile(File file) {
        if (!file.exists()) {
            Logger.logFormatted(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""), file.getName());
            return false;
        }
        if (!isUploadableExtension(StringUtils.getExtension(file.getName(), false))) {
            Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), file.getName());
            CacheStorage.deleteQuietly(file);
            return false;
        }
        if (StringUtils.hasExtension(file.getName(), "") &&
                OfflineController.getInstance().isVerboseLogging() &&
                !isValidJsonFile(file)) {
            Logger.logFormatted(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""), file.getName());
            CacheStorage.deleteQuietly(file);
            return false;
        }
        return true;
    }

    /**
     * Runs only when both the max-sessions and flush-interval settings are positive. The first
     * pass collects the key of every existing matching file, keeping repeats. The second pass
     * walks from the end and removes one occurrence per file; if the key still occurs, an earlier
     * file shares it, so this one is deleted. The earliest-listed file per key survives and is
     * renamed from its key. For example, with [A(k), B(k)], B sees [k,k]→[k] and is deleted; A
     * sees [k]→[] and is renamed.
     */
    private void dedupeFiles(List<File> list, CacheStorage repository) {
        if (OfflineController.getInstance().getMaxSessions() > 0 &&
                OfflineController.getInstance().getFlushInterval() > 0) {
            List<String> keys = new ArrayList<>();
            for (File f : list) {
                if (f.exists() && StringUtils.hasExtension(f.getName(), "")) {
                    keys.add(getFileKey(f.getName()));
                }
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                File f = list.get(i);
                if (f.exists() && StringUtils.hasExtension(f.getName(), "")) {
                    String key = getFileKey(f.getName());
                    // The null check comes first so a null key never touches the list and the file
                    // is left alone.
                    if (key != null && keys.remove(key) && keys.contains(key)) {
                        list.remove(i);
                        CacheStorage.deleteQuietly(f);
                    } else if (key != null) {
                        File renamed = repository.fileFor(String.format(SessionReporter.decode(""), key, DEFAULT_SUFFIX));
                        // When the rename fails, the original file stays in the list under its old
                        // name.
                        if (!f.renameTo(renamed)) {
                            Logger.logFormatted(Logger.LEVEL_INFO, ThirdPartyIds.decode(""), f.getName());
                        } else {
                            list.remove(i);
                            // The renamed file goes in the same index, so the backward walk over
                            // lower indices is not disturbed.
                            list.add(i, renamed);
                            Logger.logFormatted(Logger.LEVEL_INFO, SessionReporter.decode(""), key);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lower numbers sort earlier in compareFiles, and 0 means not uploadable at all (see
     * isUploadableExtension). With gzip enabled, log files (1) go ahead of md/mdj files (2);
     * without gzip they come after them (3).
     */
    private int getFilePriority(String ext) {
        switch (ext) {
            case "md":
            case "mdj":
                return 2;
            case "log":
                return OfflineController.getInstance().isUseGzip() ? 1 : 3;
            case "alg":
                return 6;
            case "png":
                return 7;
            case "ico":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Removes from the list, not from disk, every existing uploadable file whose key equals the
     * given key, ignoring case. Missing or non-uploadable entries are skipped and stay in the
     * list; a null key changes nothing.
     */
    private void removeFilesForKey(List<File> files, String key) {
        if (key != null) {
            for (int i = files.size() - 1; i >= 0; i--) {
                File f = files.get(i);
                String ext = StringUtils.getExtension(f.getName(), false);
                if (!f.exists() || !isUploadableExtension(ext)) {
                    continue;
                }
                String otherKey = getFileKey(f.getName());
                if (otherKey != null && otherKey.equalsIgnoreCase(key)) {
                    files.remove(i);
                }
            }
        }
    }

    private boolean isDataFile(String fileName) {
        return StringUtils.isExtensionWithoutZip(fileName, "");
    }

    /**
     * Returns false, after logging, when the text doesn't parse. An empty object such as {} also
     * counts as invalid by being routed to the same catch.
     */
    private boolean isValidJsonFile(File virtualFile) {
        try {
            String obj = CacheStorage.readText(virtualFile);
            JSONObject jsonObject = new JSONObject(obj);
            if (jsonObject.length() == 0) {
                throw new JSONException(SessionReporter.decode(""));
            }
            return true;
        } catch (JSONException e) {
            AnalyticsLog.logFormatted(e, ThirdPartyIds.decode(""), virtualFile.getAbsoluteFile().toString(), OfflineController.getInstance().getHostName());
        }
        return false;
    }

    /**
     * The integer field is used directly as an ordinal into SessionUploadPolicy. If the response
     * is null, lacks the field or the read fails, the policy falls back to getResultTypeByName on
     * the given name.
     */
    private SessionUploadPolicy getResultType(JSONObject result, String fileName) {
        if (result != null && result.has("")) {
            try {
                return SessionUploadPolicy.values()[result.getInt("")];
            } catch (JSONException e) {
                AnalyticsLog.logFormatted(e, ThirdPartyIds.decode(""), "", result.toString());
            }
        }

        return getResultTypeByName(fileName);
    }

    /**
     * PRIMARY deletes the stored files for this key and extension. Any other policy is written to
     * preferences only when it differs from the default for the extension and files for the key
     * still exist, so defaults and orphaned keys leave no entry.
     */
    private void handleResult(String fileKey, SessionUploadPolicy resultType, String ext, SdkContext context) {
        if (resultType == null) {
            return;
        }

        if (resultType == SessionUploadPolicy.PRIMARY) {
            Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), ext, fileKey);
            context.getStorage().deleteByName(fileKey, ext);
        } else if (resultType != getResultTypeByName(ext) &&
                context.getStorage().hasFiles(fileKey, ext)) {
            try {
                context.getPreferences().setUploadPolicy(fileKey, resultType, ext);
            } catch (JSONException e) {
                AnalyticsLog.logFormatted(e, ThirdPartyIds.decode(""), ext, fileKey);
            }
        }
    }

    /**
     * Saves a failed config payload for a later request. The JSONObject copy constructor keeps
     * only the four listed names, skipping any that are absent, and the copy is appended to the
     * preferences' offline sessions that buildPayload reads back.
     */
    private static void retainPayload(SdkContext context, JSONObject data, Exception e) {
        if (e != null) {
            String message = String.format(ThirdPartyIds.decode(""), e.getMessage());
            AnalyticsLog.logThrowable(e, message, false);
        }

        try {
            JSONObject sanitized = new JSONObject(data, new String[] { "", "", "", "" });
            context.getPreferences().appendOfflineSession(sanitized);
        } catch (JSONException e3) {
            Logger.logFine(Logger.LEVEL_INFO, SessionReporter.decode(""));
        }
    }

    /**
     * Sends the file in buffer-sized chunks from the storage's shared buffer. Each chunk's success
     * flag is ORed into successStatus. Before each chunk the upload may be abandoned as PENDING if
     * the policy blocks this extension while a network is present. An exception also ends with
     * PENDING, or DONE if an earlier chunk reported success. For example, a 250 KB file with a 100
     * KB buffer is sent at cursors 0, 100 KB and 200 KB.
     */
    private UploadPolicy uploadFile(File file, String configId, SdkContext context) throws IOException {
        // Length is captured once; data appended later beyond it trips the cursor check below and
        // returns PENDING.
        long fileSize = file.length();

        JSONObject json = null;
        UploadPolicy result = new UploadPolicy(UploadStatus.PENDING, null);

        int read = CacheStorage.readChunk(file, 0, context.getStorage().getBuffer());
        long cursor = 0;
        boolean successStatus = false;

        // The loop ends when readChunk returns zero or less, i.e. every chunk has been sent.
        while (read > 0) {
            String fileName = file.getName();

            if (isDataFile(fileName) &&
                    DeviceUtils.getNetworkType() != NetworkType.NONE &&
                    context.getPreferences().isUploadBlocked(configId, StringUtils.getExtensionWithoutZip(fileName))) {
                Logger.logFine(Logger.LEVEL_INFO, ThirdPartyIds.decode(""));
                return result;
            }

            if (cursor >= fileSize) {
                Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
                return result;
            }

            Logger.logFormatted(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""),
                    file.getName(),
                    cursor,
                    fileSize,
                    OfflineController.getInstance().getDiskQuota());

            BaseUploader localUploader = uploader;

            // The lock is held across applyUploadInfo and the send so no other thread can swap the
            // upload info between them.
            synchronized (localUploader) {
                uploader.applyUploadInfo(context);
                try {
                    json = uploader.uploadLogs(context.getStorage().getBuffer(), read, configId, file.getName(), cursor, fileSize);
                    if (json != null) {
                        successStatus |= json.optBoolean(SessionReporter.decode(""), false);
                    }
                } catch (Exception e) {
                    AnalyticsLog.logException(e, ThirdPartyIds.decode(""));
                    if (!shutdown) {
                        AnalyticsLog.logThrowable(e, SessionReporter.decode(""), false);
                    }
                    if (successStatus) {
                        result.status = UploadStatus.DONE;
                    }
                    // In opt-out mode a failed archive upload is recorded as a metadata error with
                    // config id, message, sizes, quota and uptime in seconds, so it goes out in
                    // the next config payload.
                    if (OfflineController.getInstance().isOptOut() && isArchive(file)) {
                        HashMap<String, Object> record = new HashMap<>();
                        record.put(ThirdPartyIds.decode(""),
                                configId);
                        record.put(SessionReporter.decode(""), e.getMessage());
                        record.put(ThirdPartyIds.decode(""), fileSize);
                        record.put(SessionReporter.decode(""), cursor);
                        record.put(ThirdPartyIds.decode(""), OfflineController.getInstance().getDiskQuota());
                        record.put(SessionReporter.decode(""), SystemClock.uptimeMillis() / 1000L);
                        try {
                            context.getPreferences().addMetadataError(record);
                            Logger.logFine(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""));
                        } catch (JSONException ex) {
                            AnalyticsLog.logException(ex, SessionReporter.decode(""));
                        }
                    }

                    return result;
                }
            }

            cursor += read;
            read = CacheStorage.readChunk(file, cursor, context.getStorage().getBuffer());
        }

        // Reached only after every chunk was sent. processFile treats FAILED like DONE and deletes
        // the file; the policy comes from the last server response.
        return new UploadPolicy(UploadStatus.FAILED, getResultType(json, ""));
    }

    /**
     * Removes from the list, not from disk, uploadable files whose names start with
     * DEFAULT_PREFIX. Blank names are kept.
     */
    private void removeInvalidFiles(List<File> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            File f = list.get(i);
            if (!StringUtils.isBlank(f.getName()) &&
                    f.getName().startsWith(DEFAULT_PREFIX) &&
                    isUploadableExtension(StringUtils.getExtension(f.getName(), false))) {
                list.remove(i);
            }
        }
    }

    /**
     * Uses its own HttpTransport, not the shared uploader, so it needs no lock and leaves the
     * shared upload info untouched. It posts an empty object to a URL formatted from
     * SNAnalytics.BaseURL, and getBoolean throws if the response lacks the field.
     */
    public static boolean checkConnection(String runtimeInfo, String clientId) throws Exception {
        HttpTransport test = new HttpTransport();
        test.setDeviceInfo(ThirdPartyIds.decode(""), runtimeInfo, clientId);

        String fullPath = String.format(SessionReporter.decode(""), SNAnalytics.BaseURL);

        JSONObject response = test.sendJson(fullPath, new JSONObject(),
                TIMEOUT_MS);

        return response.getBoolean(ThirdPartyIds.decode(""));
    }


    /**
     * The steps run in this order so deleted or missing files never count as duplicates, and
     * renames happen before sorting. The finished list replaces pendingFiles under its lock,
     * dropping whatever was queued before.
     */
    final void loadPendingFiles(String uploadType, CacheStorage repository) {
        List<File> files = repository.listFiles(null);
        files = CollectionUtils.filter(files, this::isUsableFile);
        removeFilesForKey(files, uploadType);
        removeInvalidFiles(files);
        dedupeFiles(files, repository);
        Collections.sort(files, this::compareFiles);
        // Capacity guesses about 50 characters per name; it only sizes the log string.
        StringBuilder order = new StringBuilder(files.size() * 50);
        for (File f : files) {
            order.append(f.getName()).append(ThirdPartyIds.decode(""));
        }
        Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), order.toString());
        synchronized (pendingFiles) {
            pendingFiles.clear();
            pendingFiles.addAll(files);
        }
    }

    private boolean isLogExtension(String ext) {
        return ext.equals("log") || ext.equals(DEFAULT_TYPE) || ext.equals(DEFAULT_EXTENSION);
    }

    /**
     * PRIMARY only for an exact match with DEFAULT_NAME; any other name, including null, yields
     * SECONDARY.
     */
    public static SessionUploadPolicy getResultTypeByName(String name) {
        if (DEFAULT_NAME.equals(name)) {
            return SessionUploadPolicy.PRIMARY;
        } else {
            return SessionUploadPolicy.SECONDARY;
        }
    }

    /**
     * Orders by extension priority and then by modification time, oldest first. For example, with
     * gzip on, a.log (1) precedes b.md (2), and two md files keep their age order.
     */
    private int compareFiles(File file1, File file2) {
        String ext1 = StringUtils.getExtension(file1.getName(), false);
        String ext2 = StringUtils.getExtension(file2.getName(), false);
        int priority1 = getFilePriority(ext1);
        int priority2 = getFilePriority(ext2);

        if (priority1 < priority2) {
            return -1;
        } else if (priority1 > priority2) {
            return 1;
        } else {
            return Long.compare(file1.lastModified(), file2.lastModified());
        }
    }

    /**
     * Each file is taken off the head under the lock and sent outside it, so stop() can clear the
     * queue during a long upload. Draining stops on shutdown, on an empty queue, or at the first
     * file for which sendFileSafely returns false; the flag is passed through as its restriction
     * argument.
     */
    final void drainQueue(boolean offline, SdkContext context) {
        while (!shutdown) {
            File f;
            synchronized (pendingFiles) {
                if (pendingFiles.isEmpty()) {
                    break;
                }
                f = pendingFiles.remove(0);
            }
            if (!sendFileSafely(offline, f, context)) {
                break;
            }
        }
        Logger.logFine(Logger.LEVEL_INFO, ThirdPartyIds.decode(""));
    }

    /**
     * Every log file gets the controller's host name as its key, so they all share one key
     * whatever their names. Png files and one other extension use the part of the name before a
     * separator; all other files use the root name.
     */
    private String getFileKey(String name) {
        String rootName = StringUtils.getRootName(name);
        String key = StringUtils.hasExtension(name, "log") ? OfflineController.getInstance().getHostName() : rootName;
        if (StringUtils.hasExtension(name, "png") || StringUtils.hasExtension(name, "")) {
            key = name.split(SessionReporter.decode(""))[0];
        }
        return key;
    }

    /**
     * Under the uploader lock it builds the payload, resolves the cached config (whose timeout
     * field, if present, overrides the 60 s default) and then always tries the POST. If the POST
     * fails, the cached config is used; if there is none, the payload is retained and null is
     * returned. Any later exception also retains the payload and returns null.
     */
    private OfflineController fetchConfig(SdkContext context) throws Exception {
        JSONObject dimensions = new JSONObject();
        try {
            JSONObject config = null;
            int attempts = TIMEOUT_MS;

            String configId = OfflineController.generateId();

            boolean fromCache = false;
            ResolvedConfig resolved = null;

            synchronized (uploader) {
                uploader.applyUploadInfo(context);
                buildPayload(dimensions, configId, context);

                // Step 1: Load cached config for timeout value and return value if POST fails
                try {
                    resolved = OfflineConfigManager.resolveOfflineConfig(configId, dimensions, context);
                } catch (Exception e) {
                    AnalyticsLog.logException(e, SessionReporter.decode(""));
                }

                int baseTimeout = attempts;
                if (resolved != null && resolved.configJson.has(ThirdPartyIds.decode(""))) {
                    baseTimeout = resolved.configJson.getInt(SessionReporter.decode(""));
                }

                // Step 2: Always attempt server POST
                try {
                    Logger.debug("", ThirdPartyIds.decode(""));
                    config = uploader.postJson(dimensions, baseTimeout);
                    // Set only when the POST succeeds; clearing metadata errors here means errors
                    // reported in the accepted payload are not sent twice.
                    fromCache = true;
                    context.getPreferences().clearMetadataErrors();
                    Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), config.toString());
                } catch (IOException e) {
                    AnalyticsLog.logThrowable(e, ThirdPartyIds.decode(""), false);
                    config = (resolved != null) ? resolved.configJson : null;
                } catch (IllegalArgumentException e) {
                    AnalyticsLog.logException(e, SessionReporter.decode(""));
                    config = (resolved != null) ? resolved.configJson : null;
                } catch (JSONException e) {
                    AnalyticsLog.logException(e, ThirdPartyIds.decode(""));
                    config = (resolved != null) ? resolved.configJson : null;
                }

                // Step 3: Handle result
                if (config == null) {
                    retainPayload(context, dimensions, null);
                    return null;
                }
            }

            // Here config is non-null but came from the cache, so resolved is non-null and its
            // source can be passed on.
            if (!fromCache) {
                OfflineConfigManager.saveOfflineConfig(dimensions, resolved.source, context);
            }

            // Warnings the server may send are logged one by one; a malformed list is reported
            // only as a warning and does not stop the fetch.
            try {
                JSONArray deprecation = null;
                if (config.has(SessionReporter.decode(""))) {
                    deprecation = config.getJSONArray(ThirdPartyIds.decode(""));
                }

                if (deprecation != null) {
                    for (int i = 0, l = deprecation.length(); i < l; i++) {
                        Logger.logFine(Logger.LEVEL_WARN, deprecation.getString(i));
                    }
                }
            } catch (Exception e) {
                Logger.logFine(Logger.LEVEL_WARN, SessionReporter.decode(""));
            }

            // A fresh controller is returned to the caller, while the singleton receives the same
            // config so code reading getInstance() sees it at once.
            OfflineController sdkConfig = new OfflineController();
            sdkConfig.loadConfig(config);
            OfflineController.getInstance().loadConfig(config);

            OfflineConfigManager.applyServerConfig(fromCache, config, context);

            if (OfflineController.getInstance().getUploadMode() == UploadMode.DEFERRED) {
                Logger.setLogLevel(OfflineController.getInstance().getEnabledFeatures().contains(FeatureFlag.FAST_PATH) ? 0 : 1);
                Logger.setFileLoggingEnabled(true);
            }

            Logger.logFormatted(Logger.LEVEL_INFO, ThirdPartyIds.decode(""), OfflineController.getInstance().getHostName(), SessionReporter.getInstance().timeSinceLastActivity());

            // When the primary server is used, storage is below the batch size and the controller
            // is not flagged clean, the event queue is disabled and reset.
            if (OfflineController.getInstance().isUsePrimaryServer() &&
                    !context.getStorage().isSizeAtLeast(OfflineController.getInstance().getBatchSize()) &&
                    !OfflineController.getInstance().isFlaggedClean()) {
                EventQueue.getInstance().disableAndReset();
            }

            return sdkConfig;
        } catch (Exception e) {
            AnalyticsLog.logException(e, SessionReporter.decode(""));
            retainPayload(context, dimensions, e);
        }

        return null;
    }

    /**
     * shutdown is set before any lock so running loops stop at their next check. All jobs are
     * cancelled and cleared under this object's lock. When there are no sessions it returns early,
     * leaving pendingFiles and the uploader untouched.
     */
    private void stop() {
        Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
        shutdown = true;
        synchronized (this) {
            if (sessions.isEmpty()) {
                Logger.logFine(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""));
                return;
            }

            Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
            UploadJob request;
            for (UploadJob job : sessions) {
                request = job;
                request.cancel();
            }
            sessions.clear();
        }
        synchronized (pendingFiles) {
            pendingFiles.clear();
        }
        uploader.shutdown();
    }

    /**
     * Uploads one file and retries while the result stays PENDING. There are at most
     * getSampleCount() retries, each after a getRetryCount()-second sleep; for example, counts of
     * 3 and 2 give up to 4 attempts with 6 s of sleeping. DONE or FAILED deletes the original; a
     * PENDING file stays on disk for a later loadPendingFiles.
     */
    private UploadPolicy processFile(File file, String key, SdkContext context) throws IOException {
        String ext = StringUtils.getExtension(file.getName(), false);
        Logger.logFormatted(Logger.LEVEL_INFO, ThirdPartyIds.decode(""), file.getName());

        File targetFile = file;
        // In low-power mode log files are compressed first. A zip of 8 bytes or less is discarded
        // and the original is sent instead.
        if (OfflineController.getInstance().getLowPower() && isLogExtension(ext)) {
            Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));

            targetFile = context.getStorage().compressFile(file);

            if (targetFile != null && targetFile.exists() && targetFile.getName().endsWith("zip")
                    && targetFile.length() <= 8) {
                try {
                    CacheStorage.deleteQuietly(targetFile);
                } catch (Exception e) {
                    // best-effort
                }
                targetFile = file;
            }
        }

        UploadPolicy result = uploadFile(targetFile, key, context);

        int count = 1;

        while ((result.status == UploadStatus.PENDING) &&
                (count <= OfflineController.getInstance().getSampleCount()) &&
                !shutdown) {
            Logger.logFine(Logger.LEVEL_DEBUG, ThirdPartyIds.decode(""));

            if (OfflineController.getInstance().getRetryCount() > 0) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), OfflineController.getInstance().getRetryCount());
                try {
                    Thread.sleep(OfflineController.getInstance().getRetryCount() * 1000);
                } catch (InterruptedException e) {
                    AnalyticsLog.logException(e, ThirdPartyIds.decode(""));
                }
            }

            result = uploadFile(targetFile, key, context);
            count++;
        }

        if (result.status == UploadStatus.DONE || result.status == UploadStatus.FAILED) {
            CacheStorage.deleteQuietly(file);

            // Once the last file of this extension for the key is gone, its stored upload policy
            // is removed too.
            try {
                if (StringUtils.hasExtension(file.getName(), "") &&
                        !context.getStorage().hasFiles(key, ext)) {
                    Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), ext, key);
                    context.getPreferences().removeUploadPolicy(key, ext);
                }
            } catch (JSONException e) {
                AnalyticsLog.logFormatted(e, ThirdPartyIds.decode(""), ext, key);
            }
        }

        // Deletes the temporary compressed copy in every outcome, but never the original, which
        // has the same name when no compression happened.
        if (targetFile != null && !file.getName().equals(targetFile.getName())) {
            CacheStorage.deleteQuietly(targetFile);
        }

        Logger.logFormatted(Logger.LEVEL_INFO, SessionReporter.decode(""), file.getName(), result.status.name());
        return result;
    }

    private boolean isUploadableExtension(String ext) {
        return getFilePriority(ext) > 0;
    }

    /**
     * Rejects files with no key. When restricted, it also rejects one data extension unless the
     * fast path is enabled.
     */
    private boolean canProcess(File file, String key, boolean restrictToWifi) {
        if (key == null) {
            Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
            return false;
        }

        if (restrictToWifi && StringUtils.isExtensionWithoutZip(file.getName(), "")
                && !OfflineController.getInstance().isFastPath()) {
            Logger.logFine(Logger.LEVEL_INFO, ThirdPartyIds.decode(""));
            return false;
        }

        return true;
    }

    private boolean isArchive(File file) {
        return StringUtils.hasExtension(file.getName(), "") ||
                file.getName().toLowerCase().endsWith(String.format(SessionReporter.decode(""), "", "zip"));
    }

    /**
     * The return value tells drainQueue whether to continue: true after an upload attempt, false
     * for a rejected file, an exception, or a PENDING archive while screen tracking is on. Only
     * archives feed their server policy into handleResult.
     */
    private boolean sendFileSafely(boolean restrictToWifi, File file, SdkContext context) {
        try {
            String key = getFileKey(file.getName());

            if (canProcess(file, key, restrictToWifi)) {
                UploadPolicy result = processFile(file, key, context);

                if (isArchive(file)) {
                    if (OfflineController.getInstance().isTrackScreens() &&
                            result.status == UploadStatus.PENDING) {
                        Logger.logFine(Logger.LEVEL_INFO, ThirdPartyIds.decode(""));
                        return false;
                    } else {
                        handleResult(key, result.policy, DEFAULT_TYPE, context);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            AnalyticsLog.logFormatted(e, SessionReporter.decode(""), file.getName());
        }

        return false;
    }

    /**
     * Broadcasts an intent whose action is this class's name; any Networker receiving it runs
     * stop() in onMAMReceive. It then runs fetchConfig on the executor and blocks the caller until
     * it finishes, after any tasks queued ahead. Failures of the wait are logged and return null.
     */
    public OfflineController fetchConfigBlocking(SdkContext ctx) {
        AppContextHolder.getContext().sendBroadcast(new Intent(Networker.class.getName()));

        Future<OfflineController> future = executor.submit(() -> fetchConfig(ctx));

        try {
            return future.get();
        } catch (Exception e) {
            AnalyticsLog.logException(e, ThirdPartyIds.decode(""));
        }
        return null;
    }

    /**
     * Uses only the cached offline config, on the calling thread, without the network, the
     * uploader lock or the singleton controller. Every exception yields null.
     */
    public OfflineController fetchConfigDirect(SdkContext ctx) {
        try {
            JSONObject dims = new JSONObject();
            String id = OfflineController.generateId();
            buildPayload(dims, id, ctx);
            ResolvedConfig cfg = OfflineConfigManager.resolveOfflineConfig(id, dims, ctx);
            if (cfg != null) {
                OfflineController c = new OfflineController();
                c.loadConfig(cfg.configJson);
                return c;
            }
        } catch (Exception e) {
            // best-effort
        }
        return null;
    }

    /**
     * Posts only the user id to the base URL under the uploader lock; unlike the config fetch,
     * failures propagate to the caller.
     */
    public void sendNotification(SdkContext context, String userId) throws Exception {
        JSONObject notification = new JSONObject();
        notification.put("", userId);

        synchronized (uploader) {
            uploader.applyUploadInfo(context);
            uploader.postToBaseUrl(notification, TIMEOUT_MS);
        }
    }

    /**
     * Matched by isLogExtension, alongside "log" and DEFAULT_TYPE.
     */
    private static final String DEFAULT_EXTENSION = "";

    /**
     * The only name for which getResultTypeByName returns PRIMARY.
     */
    private static final String DEFAULT_NAME = "";

    /**
     * Names starting with this are removed by removeInvalidFiles.
     */
    private static final String DEFAULT_PREFIX = "";

    /**
     * Extension passed to handleResult for archives, also accepted by isLogExtension.
     */
    private static final String DEFAULT_TYPE = "";

    /**
     * Clears the shutdown flag so a stopped instance uploads again. HashSet.add keeps an existing
     * equal element, so with override the old entry is removed first and the new job is the one
     * stored; this matters only where UploadJob defines equality.
     */
    public UploadJob createSession(SdkContext context, boolean override, String token) {
        shutdown = false;
        Logger.logFine(Logger.LEVEL_INFO, SessionReporter.decode(""));

        synchronized (this) {
            UploadJob request = new UploadJob(this, context, token, override);

            if (override) {
                sessions.remove(request);
            }

            sessions.add(request);
            return request;
        }
    }

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        // The intent is not inspected, so every delivered broadcast stops uploads, including the
        // one fetchConfigBlocking sends.
        stop();
    }

    /**
     * Runs on the same single thread as fetchConfigBlocking, so the two never overlap.
     */
    public Future<?> submitTask(Runnable task) {
        return executor.submit(task);
    }
}
