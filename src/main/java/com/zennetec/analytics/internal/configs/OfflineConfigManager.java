/*
 * Chooses an offline configuration either from a copy cached in preferences or from an encrypted
 * bundled asset, according to a policy the server sets. applyServerConfig is the writing side: it
 * restores or deletes tracked sessions, stores the valid fallback hash, and saves the policy
 * together with a meta/configuration payload built by buildOfflinePayload. resolveOfflineConfig is
 * the reading side: it reads that cached payload or calls loadOfflineConfig. Both paths accept a
 * document only when isValidMetadata matches its meta block to the running SDK and app.
 * computeConfigHash hashes the same decrypted asset text that loadOfflineConfig parses.
 */
package com.zennetec.analytics.internal.configs;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.store.PrefixSuffixFilter;
import com.zennetec.analytics.internal.utils.AesCrypto;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.MultiMaps;
import com.zennetec.analytics.internal.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves, stores and validates the offline configuration.
 */
public final class OfflineConfigManager {

    /**
     * Returned by computeConfigHash when the asset cannot be read, as distinct from null, which it
     * returns when decryption or hashing fails.
     */
    public static final String EMPTY = "";

    /**
     * Top-level keys of the server configuration that applyServerConfig acts on;
     * buildOfflinePayload strips the policy, sessions and hash keys before caching.
     */
    private static final String SERVER_VALID_HASH_KEY = "ServerValidHash";
    private static final String TRACKED_SESSIONS_KEY = "TrackedOfflineSessions";
    private static final String OFFLINE_POLICY_KEY = "OfflineConfigurationPolicy";
    private static final String OFFLINE_HASH_KEY = "OfflineConfigurationHash";
    /**
     * The cached payload and the bundled asset share one shape: a configuration object under this
     * key and a meta object under META_KEY, which isValidMetadata checks.
     */
    private static final String CONFIGURATION_KEY = "configuration";
    private static final String META_KEY = "meta";
    private static final String OFFLINE_OVERRIDE_KEY = "OfflineOverride";

    /**
     * Resolves the offline configuration according to the stored offline policy.
     *
     * @param hash       value added to the resolved configuration
     * @param configJson the configuration holding the expected offline configuration hash
     * @param sdk        the SDK context
     * @return the resolved content, or {@code null} if none can be used
     */
    public static ResolvedConfig resolveOfflineConfig(String hash, JSONObject configJson, SdkContext sdk) throws Exception {

        // A policy that applyServerConfig never stored reads as null and is treated as FILE_ONLY,
        // so only the bundled asset is tried.
        OfflineConfigPolicy model = sdk.getPreferences().getOfflineConfigPolicy();
        if (model == null) {
            model = OfflineConfigPolicy.FILE_ONLY;
        }

        JSONObject metaj;
        ConfigHolder source;
        switch (model) {
            case CACHE_ONLY:
            // CACHE_THEN_FILE uses the cached copy only when it is present and its metadata
            // matches; otherwise control falls through into FILE_ONLY, where CACHE_ONLY would
            // instead have returned null.
            case CACHE_THEN_FILE: {
                Logger.logFine(Logger.LEVEL_VERBOSE, TapDetector.decryptString(""));

                final JSONObject cachedConfig = sdk.getPreferences().getOfflineConfig();
                // For example, CACHE_ONLY with nothing cached returns null here, while
                // CACHE_THEN_FILE with nothing cached skips the next block and falls through to
                // the asset.
                if (cachedConfig == null && model == OfflineConfigPolicy.CACHE_ONLY) {
                    Logger.logFine(Logger.LEVEL_VERBOSE, MultiMaps.unscramble(""));
                    return null;
                }

                if (cachedConfig != null) {
                    if (isValidMetadata(cachedConfig)) {
                        metaj = cachedConfig.getJSONObject(CONFIGURATION_KEY);
                        source = ConfigHolder.CACHED;
                        break;
                    }
                    if (model == OfflineConfigPolicy.CACHE_ONLY) {
                        Logger.logFine(Logger.LEVEL_VERBOSE, TapDetector.decryptString(""));
                        return null;
                    }
                }
            }
            // Falls back to the stored offline configuration
            case FILE_ONLY: {
                // The hash the caller expects the bundled asset to have; loadOfflineConfig
                // compares it with the stored fallback hash.
                final String prevHash = configJson.optString(OFFLINE_HASH_KEY);
                final JSONObject offlineConfig = loadOfflineConfig(prevHash, sdk);

                if (offlineConfig == null) {
                    return null;
                }

                source = ConfigHolder.OFFLINE_FILE;
                metaj = offlineConfig.getJSONObject(CONFIGURATION_KEY);
                // Only the asset path adds the SDK name to the configuration; the cached path uses
                // the configuration as stored.
                metaj.put(MultiMaps.unscramble(""), sdk.getSdkInfo().name);
                break;
            }
            // Reached for NONE and any other policy value, in which case no offline configuration
            // is used.
            default:
                Logger.logFine(Logger.LEVEL_VERBOSE, TapDetector.decryptString(""));
                return null;
        }
        // Both paths add the caller's hash under the same key before the configuration is wrapped
        // with its source.
        metaj.put(MultiMaps.unscramble(""), "".concat(hash));
        return new ResolvedConfig(metaj, source);
    }

    private static String decryptConfigBytes(byte[] encryptedRaw, SdkContext sdk) throws Exception {
        // An empty asset skips AesCrypto and Base64 entirely, so loadOfflineConfig and
        // computeConfigHash still receive text to parse or hash.
        if (encryptedRaw.length == 0) {
            return MultiMaps.unscramble("");
        } else {
            // The asset holds Base64 text without line breaks; it is decoded to bytes, decrypted
            // with the SDK name as the key argument, and read back as UTF-8.
            byte[] decryptedRaw = AesCrypto.decrypt(
                    Base64.decode(encryptedRaw, Base64.NO_WRAP),
                    sdk.getSdkInfo().name
            );
            return new String(decryptedRaw, StandardCharsets.UTF_8);
        }
    }

    private static void restoreOfflineSessions(JSONObject trackedSessions, SdkContext sdk) throws JSONException {
        // Each entry holds a boolean flag: false deletes the stored logs under that key, true
        // writes the entry's payload string into preferences under the same key.
        for (final Iterator<String> it = trackedSessions.keys(); it.hasNext(); ) {
            final String key = it.next();
            final JSONObject sessionInfo = trackedSessions.getJSONObject(key);

            Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), key, sessionInfo.toString());

            final String sessionCacheKey = "".concat(key);

            if (!sessionInfo.getBoolean(MultiMaps.unscramble(""))) {
                sdk.getStorage().deleteLogs(sessionCacheKey, true, true);
            } else {
                final String payloadJson = sessionInfo.getString(TapDetector.decryptString(""));
                sdk.getPreferences().putOrRemove(sessionCacheKey, payloadJson);
            }
        }
    }

    /**
     * Steps run in a fixed order inside one try: sessions, fallback hash, first-launch cleanup,
     * then policy. Any exception stops the remaining steps and is only logged, so the steps
     * already done stay applied.
     */
    public static void applyServerConfig(boolean appFirstLaunch, JSONObject serverConfig, final SdkContext sdk) {
        try {
            if (serverConfig.has(TRACKED_SESSIONS_KEY)) {
                final JSONObject trackedSessions = serverConfig.getJSONObject(TRACKED_SESSIONS_KEY);
                restoreOfflineSessions(trackedSessions, sdk);
            }

            if (serverConfig.has(SERVER_VALID_HASH_KEY)) {
                final String validHash = serverConfig.getString(SERVER_VALID_HASH_KEY);
                sdk.getPreferences().setValidFallbackHash(validHash);
            }

            // On first launch the stored offline sessions and the filtered stored files are
            // cleared, after the server's tracked sessions were restored above.
            if (appFirstLaunch) {
                sdk.getPreferences().clearOfflineSessions();
                sdk.getStorage().deleteFiltered(new PrefixSuffixFilter("", null));
            }

            if (serverConfig.has(OFFLINE_POLICY_KEY)) {
                final int modelCode = serverConfig.getInt(OFFLINE_POLICY_KEY);
                // The integer is read as the enum ordinal; a code outside the range throws, the
                // catch logs it, and the previously stored policy stays in place.
                final OfflineConfigPolicy policy = OfflineConfigPolicy.values()[modelCode];

                // Override values are merged in before the payload is built, so the cached
                // configuration carries them while the override key itself is dropped.
                if (serverConfig.has(OFFLINE_OVERRIDE_KEY)) {
                    final JSONObject overrideConfig = serverConfig.getJSONObject(OFFLINE_OVERRIDE_KEY);
                    serverConfig = JsonUtils.mergeJson(serverConfig, overrideConfig);
                    serverConfig.remove(OFFLINE_OVERRIDE_KEY);
                }

                switch (policy) {
                    case FILE_ONLY:
                    case NONE:
                        sdk.getPreferences().clearOfflineConfig();
                        break;
                    case CACHE_ONLY:
                    // Only the cache-based policies keep a cached payload; FILE_ONLY and NONE
                    // delete it, so a later resolve cannot read an older cached copy.
                    case CACHE_THEN_FILE: {
                        final JSONObject offlinePayload = buildOfflinePayload(serverConfig);
                        sdk.getPreferences().setOfflineConfig(offlinePayload);
                        break;
                    }
                }

                // Saved only after the payload step, so an exception while building or storing the
                // payload leaves the stored policy unchanged.
                sdk.getPreferences().setOfflineConfigPolicy(policy);
            }
        } catch (Exception ex) {
            // When an override was merged, the logged serverConfig is the merged copy rather than
            // the argument as received.
            AnalyticsLog.logFormatted(ex, TapDetector.decryptString(""), appFirstLaunch, serverConfig.toString());
        }
    }

    private static JSONObject loadOfflineConfig(String expectedHash, SdkContext sdk) throws Exception {
        Logger.logFine(Logger.LEVEL_VERBOSE, MultiMaps.unscramble(""));

        // A missing or unreadable asset is not treated as an error here; the caller just gets
        // null.
        byte[] encryptedData;
        try {
            encryptedData = sdk.getStorage().readAsset();
        } catch (IOException ex) {
            Logger.logFine(Logger.LEVEL_VERBOSE, TapDetector.decryptString(""));
            return null;
        }

        // Decrypted text that is not valid JSON throws out of this method and on through
        // resolveOfflineConfig.
        final JSONObject offlineConfig = new JSONObject(decryptConfigBytes(encryptedData, sdk));
        if (offlineConfig.length() == 0) {
            Logger.logFine(Logger.LEVEL_VERBOSE, MultiMaps.unscramble(""));
            return null;
        }

        String cachedConfigHash = sdk.getPreferences().getValidFallbackHash();
        // The check applies only when applyServerConfig stored a fallback hash; with none stored,
        // any asset passes. For example, stored "h1" against expected "h2" returns null.
        if (cachedConfigHash != null && !cachedConfigHash.equals(expectedHash)) {
            Logger.logFine(Logger.LEVEL_VERBOSE, TapDetector.decryptString(""));
            return null;
        }

        if (!isValidMetadata(offlineConfig)) {
            Logger.logFine(Logger.LEVEL_VERBOSE, MultiMaps.unscramble(""));
            return null;
        }

        return offlineConfig;
    }


    /**
     * Strips two keys from the configuration, records the source as its enum ordinal, and appends
     * the result to the stored list of offline sessions.
     */
    public static void saveOfflineConfig(final JSONObject serverConfig, ConfigHolder source, final SdkContext sdk) throws JSONException {
        final JSONObject configToSave = JsonUtils.copyExcludingKeys(serverConfig,
                MultiMaps.unscramble(""),
                OFFLINE_HASH_KEY
        );

        configToSave.put(TapDetector.decryptString(""), source.ordinal());
        sdk.getPreferences().appendOfflineSession(configToSave);
    }


    private static boolean isValidMetadata(final JSONObject configJson) {
        try {
            // A missing meta object or field throws JSONException, which the generic catch logs
            // before the method returns false.
            final JSONObject metaj = configJson.getJSONObject(META_KEY);
            final String sdkVersion = metaj.getString(TapDetector.decryptString(""));
            final String appVersion = metaj.getString(MultiMaps.unscramble(""));
            final String appBuild = metaj.getString(TapDetector.decryptString(""));
            final String bundleId = metaj.getString(MultiMaps.unscramble(""));

            // All four values must match the running SDK and app (SDK version, version name,
            // version code as text, package name); any single mismatch rejects the document.
            if (sdkVersion.equals(SNAnalytics.SDKVersion) &&
                    appVersion.equals(DeviceUtils.getVersionName()) &&
                    appBuild.equals(String.valueOf(DeviceUtils.getVersionCode())) &&
                    bundleId.equals(DeviceUtils.getPackageName())) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.logFine(Logger.LEVEL_INFO, TapDetector.decryptString(""));
        } catch (Exception e) {
            AnalyticsLog.logException(e, MultiMaps.unscramble(""));
        }
        return false;
    }


    public static String computeConfigHash(final SdkContext sdk) {
        final byte[] encryptedData;
        try {
            encryptedData = sdk.getStorage().readAsset();
        } catch (IOException ignored) {
            return EMPTY;
        }

        try {
            final String data = decryptConfigBytes(encryptedData, sdk);
            // Hashes the decrypted text, not the raw asset bytes, passing 32 as the length
            // argument, and then prefixes the result.
            final String hash = StringUtils.shortHash(data, 32);
            return TapDetector.decryptString("").concat(hash);
        } catch (Exception e) {
            AnalyticsLog.logException(e, MultiMaps.unscramble(""));
            // Null signals a decrypt or hash failure, unlike EMPTY for a missing asset, so callers
            // can see three kinds of result.
            return null;
        }
    }

    private static JSONObject buildOfflinePayload(final JSONObject config) throws JSONException,
            PackageManager.NameNotFoundException {
        // The four meta fields written here are the ones isValidMetadata reads back, so a cached
        // payload is rejected once the SDK version or the app version, build or package changes.
        final JSONObject metadata = new JSONObject();
        metadata.put(MultiMaps.unscramble(""), SNAnalytics.SDKVersion);
        metadata.put(TapDetector.decryptString(""), DeviceUtils.getPackageName());
        metadata.put(MultiMaps.unscramble(""), DeviceUtils.getVersionName());
        metadata.put(TapDetector.decryptString(""), DeviceUtils.getVersionCode());

        final JSONObject minimalConfig = JsonUtils.copyExcludingKeys(config,
                OFFLINE_POLICY_KEY,
                TRACKED_SESSIONS_KEY,
                SERVER_VALID_HASH_KEY,
                MultiMaps.unscramble("")
        );

        // Produces the meta/configuration shape that resolveOfflineConfig reads back from the
        // cache.
        final JSONObject payload = new JSONObject();
        payload.put(META_KEY, metadata);
        payload.put(CONFIGURATION_KEY, minimalConfig);
        return payload;
    }

    /**
     * Decodes a string whose characters are XOR-ed with alternating keys, starting from the last character.
     */
    public static String decodeString(Object encoded) {
        String source = (String) encoded;
        int length = source.length();
        char[] decoded = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            // Parity is counted from the end: the last character uses 0x76, the one before it
            // 0x6E, and so on; since XOR undoes itself, running the same loop on the output
            // restores the input.
            int xorValue = ((length - 1 - i) % 2 == 0) ? 0x76 : 0x6E;
            decoded[i] = (char) (source.charAt(i) ^ xorValue);
        }
        return new String(decoded);
    }
}
