/*
 * Stores SDK settings and queued data as keys in a SharedPreferences implementation built over
 * CacheStorage: client and user IDs, tracking level, metadata errors, offline sessions, offline
 * config and its policy, third-party ID entries and per-id upload policies. Lists and maps are
 * kept as JSON strings and changed by reading them, editing them in memory and writing them back
 * with commit(), which writes synchronously. Enums are stored as ordinals and read back by
 * indexing values(). The fallback-hash, offline-session, offline-config, config-policy,
 * putOrRemove and prefix-scan methods share one private lock; the rest run without it.
 */
package com.zennetec.analytics.internal.utils;

import android.content.SharedPreferences;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.configs.OfflineConfigPolicy;
import com.zennetec.analytics.internal.layers.network.Networker;
import com.zennetec.analytics.internal.layers.network.SessionUploadPolicy;
import com.zennetec.analytics.internal.layers.store.CacheStorage;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK tool to handle all shared preferences operations
 */

public final class SdkPreferences {
    /**
     * Held across each read, change and commit, so two appendOfflineSession calls cannot read the
     * same old array and lose one session.
     */
    private final Object lock = new Object();
    private static final String metadataErrorsKey = "SNAnalytics_MetadataErrors";
    private static final String offlineSessionsKey = "SNAnalytics_OfflineSessions";
    private static final String validFallbackHashKey = "SNAnalytics_ValidFallbackHash";

    public static final String prefsName = "SNAnalytics";
    private static final String clientIdKey = "SNAnalytics_ClientId";
    public static final String userIdKey = "SNAnalytics_UserId";
    public static final String trackingConsentKey = "SNAnalytics_TrackingConsentEnum";
    private static final String offlineConfigKey = "SNAnalytics_OfflineConfig";
    private static final String offlineConfigPolicyKey = "SNAnalytics_OfflineConfigPolicy";

    /**
     * Names one JSON object that maps each id to a SessionUploadPolicy ordinal.
     */
    private static final String logsUploadPoliciesKey = "SNAnalytics_LogsUploadPolicies";

    private com.zennetec.analytics.JsonSharedPreferences preferences;

    public SdkPreferences(CacheStorage cache) {
        preferences = new com.zennetec.analytics.JsonSharedPreferences(cache);
    }

    /**
     * Rewrites the whole list: stored errors are parsed into maps, a new list is started when none
     * is stored, entry is appended and the full array is committed, so two stored errors plus
     * entry become three.
     */
    public void addMetadataError(HashMap<String, Object> entry) throws JSONException {
        ArrayList<Map<String, Object>> errors = this.parseMetadataErrors();
        if (null == errors) {
            errors = new ArrayList<>();
        }
        errors.add(entry);
        SharedPreferences prefs = getPreferences();
        Logger.logFine(Logger.LEVEL_DEBUG, OfflineController.xorDecode(""));
        prefs.edit()
                .remove(metadataErrorsKey)
                .putString(metadataErrorsKey, new JSONArray(errors).toString())
                .commit();
    }

    /**
     * Returns null rather than an empty list when nothing is stored; each array element must be a
     * JSONObject or the cast throws ClassCastException.
     */
    private ArrayList<Map<String, Object>> parseMetadataErrors() throws JSONException {
        JSONArray errors = this.getMetadataErrors();
        if (null == errors) { return null; }
        ArrayList<Map<String, Object>> errors_list = new ArrayList<>();
        for (int i = 0; i < errors.length(); i++) {
            Object error = errors.get(i);
            errors_list.add(JsonUtils.jsonToMap((JSONObject) error));
        }
        return errors_list;
    }

    /**
     * Null when the key is absent; a malformed stored string throws JSONException.
     */
    public JSONArray getMetadataErrors() throws JSONException {
        SharedPreferences prefs = getPreferences();
        if (!prefs.contains(metadataErrorsKey)) { return null; }
        String json_errors = prefs.getString(metadataErrorsKey, Observable.decode(""));
        return new JSONArray(json_errors);
    }

    public void clearMetadataErrors() {
        SharedPreferences prefs = getPreferences();
        Logger.logFine(Logger.LEVEL_DEBUG, OfflineController.xorDecode(""));
        prefs.edit().remove(metadataErrorsKey).commit();
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean hasKey(String key) {
        return this.getPreferences().contains(key);
    }

    public String getValidFallbackHash() {
        synchronized (this.lock) {
            return this.getPreferences().getString(validFallbackHashKey, null);
        }
    }

    public void setClientId(String clientId) {
        getPreferences().edit().putString(clientIdKey, clientId).commit();
    }

    public void clearAll() {
        getPreferences().edit().clear().commit();
    }

    /**
     * A blank value, as StringUtils.isBlank judges it, deletes the key instead of storing it;
     * ThirdPartyIds writes and erases its persistent IDs through here.
     */
    public void putOrRemove(String key, String value) {
        synchronized (this.lock) {
            SharedPreferences.Editor edit = this.getPreferences().edit();
            if (StringUtils.isBlank(value)) {
                edit.remove(key);
            } else {
                edit.putString(key, value);
            }
            edit.commit();
        }
    }

    public String getClientId() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(clientIdKey, OfflineController.xorDecode(""));
    }

    public void setUserId(String userId) {
        getPreferences().edit().putString(userIdKey, userId).commit();
    }

    public String getUserId() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(userIdKey, null);
    }

    /**
     * With nothing stored, the default 0 selects the first SNAnalyticsTrackingLevel constant; a
     * stored int outside values() throws ArrayIndexOutOfBoundsException.
     */
    public SNAnalyticsTrackingLevel getTrackingLevel() {
        SharedPreferences prefs = getPreferences();
        int enum_level = prefs.getInt(trackingConsentKey, 0);
        return SNAnalyticsTrackingLevel.values()[enum_level];
    }

    public boolean setTrackingLevel(SNAnalyticsTrackingLevel level) {
        return getPreferences().edit().putInt(trackingConsentKey, level.ordinal()).commit();
    }

    public void setValidFallbackHash(String key) {
        synchronized (this.lock) {
            getPreferences().edit()
                    .putString(validFallbackHashKey, key)
                    .commit();
        }
    }

    /**
     * A JSONArray parsed from the stored string, or null when none is stored.
     */
    @SuppressWarnings("ConstantConditions")
    public Object getOfflineSessions() throws JSONException {
        synchronized (this.lock) {
            String offline_sess = getPreferences().getString(offlineSessionsKey, null);
            return offline_sess != null ? new JSONArray(offline_sess) : null;
        }
    }

    /**
     * Starts an empty array when none is stored, appends session, commits the whole array and logs
     * it at debug level.
     */
    public void appendOfflineSession(JSONObject session) throws JSONException {
        synchronized (this.lock) {
            SharedPreferences prefs = getPreferences();
            JSONArray sessions;
            String offline_sessions = prefs.getString(offlineSessionsKey, null);
            if (offline_sessions == null) {
                sessions = new JSONArray();
            } else {
                sessions = new JSONArray(offline_sessions);
            }
            sessions.put(session);
            prefs.edit().putString(offlineSessionsKey, sessions.toString()).commit();
            Logger.logFormatted(Logger.LEVEL_DEBUG, OfflineController.xorDecode(""), sessions.toString());
        }
    }

    public void clearOfflineSessions() {
        synchronized (this.lock) {
            SharedPreferences prefs = getPreferences();
            if (prefs.contains(offlineSessionsKey)) {
                getPreferences().edit().remove(offlineSessionsKey).commit();
                Logger.logFine(Logger.LEVEL_DEBUG, Observable.decode(""));
            }
        }
    }

    /**
     * Malformed stored JSON is logged and yields null, the same result as having no stored config.
     */
    @SuppressWarnings("ConstantConditions")
    public JSONObject getOfflineConfig() {
        synchronized (this.lock) {
            String offline_config = getPreferences().getString(offlineConfigKey, null);
            if (offline_config == null) { return null; }
            try {
                return new JSONObject(offline_config);
            } catch (JSONException e) {
                AnalyticsLog.logException(e, Observable.decode(""));
                return null;
            }
        }
    }

    /**
     * A null config is ignored and leaves any stored config in place.
     */
    public void setOfflineConfig(JSONObject config) {
        if (config == null) { return; }
        synchronized (this.lock) {
            getPreferences().edit().putString(offlineConfigKey, config.toString()).commit();
        }
    }

    public void clearOfflineConfig() {
        synchronized (this.lock) {
            getPreferences().edit().remove(offlineConfigKey).commit();
        }
    }

    /**
     * Null when no policy is stored; otherwise the stored int indexes
     * OfflineConfigPolicy.values(). contains is checked first, so the -1 default is not used while
     * the key exists.
     */
    public OfflineConfigPolicy getOfflineConfigPolicy() {
        synchronized (this.lock) {
            SharedPreferences pref = getPreferences();
            if (pref.contains(offlineConfigPolicyKey)) {
                int enum_level = pref.getInt(offlineConfigPolicyKey, -1);
                return OfflineConfigPolicy.values()[enum_level];
            }
            return null;
        }
    }

    public void setOfflineConfigPolicy(OfflineConfigPolicy policy) {
        synchronized (this.lock) {
            getPreferences().edit().putInt(offlineConfigPolicyKey, policy.ordinal()).commit();
        }
    }



    /**
     * Keeps every stored key that starts with prefix, rebuilds a StatusRecord from the key with
     * ThirdPartyIds.parseEntry, and sets its value to the stored value's toString(). The result is
     * keyed by the full preference key, the same key ThirdPartyIds builds, so it can be merged
     * straight into that class's map.
     */
    public HashMap<String, StatusRecord> loadEntriesWithPrefix(String prefix) {
        synchronized (this.lock) {
            Map<String, ?> current_prefs = this.getPreferences().getAll();
            HashMap<String, StatusRecord> third_party = new HashMap<>();
            for (String key : current_prefs.keySet()) {
                if (key.startsWith(prefix)) {
                    StatusRecord third_party_id = ThirdPartyIds.parseEntry(key);
                    third_party_id.setValue(current_prefs.get(key).toString());
                    third_party.put(key, third_party_id);
                }
            }
            return third_party;
        }
    }

    // For handling upload policies
    private String getUploadPolicyKey(String resultName) {
        // resultName is ignored, so every result name shares one policy object and an id's policy
        // applies across all of them.
        return logsUploadPoliciesKey;
    }

    /**
     * Parses the stored object or starts an empty one, sets id to uploadPolicy's ordinal,
     * overwriting any earlier value, and commits; e.g. {"a":0} with id b and ordinal 1 becomes
     * {"a":0,"b":1}. A malformed stored string throws JSONException before anything is written.
     */
    public void setUploadPolicy(String id, SessionUploadPolicy uploadPolicy, String resultName) throws JSONException {
        SharedPreferences prefs = this.getPreferences();
        String uploadPolicyKey = getUploadPolicyKey(resultName);
        String json_str = prefs.getString(uploadPolicyKey, null);

        JSONObject policy = json_str == null ? new JSONObject() : new JSONObject(json_str);

        policy.put(id, uploadPolicy.ordinal());

        prefs.edit().putString(uploadPolicyKey, policy.toString()).commit();
        Logger.logFormatted(Logger.LEVEL_DEBUG, OfflineController.xorDecode(""), policy.toString());
    }

    /**
     * Does nothing when no object is stored; removing an unknown id still rewrites the object
     * unchanged.
     */
    public void removeUploadPolicy(String id, String resultName) throws JSONException {
        SharedPreferences prefs = this.getPreferences();
        String uploadPolicyKey = getUploadPolicyKey(resultName);
        String json_str = prefs.getString(uploadPolicyKey, null);

        if (json_str != null) {
            JSONObject policy = new JSONObject(json_str);
            policy.remove(id);

            prefs.edit().putString(uploadPolicyKey, policy.toString()).commit();
            Logger.logFormatted(Logger.LEVEL_DEBUG, Observable.decode(""), id);
        }
    }

    /**
     * Starts from the ordinal of the result type Networker finds for resultName, lets a stored
     * entry for id replace it, and reports blocked only when the final int equals the ordinal of
     * SessionUploadPolicy.BLOCKED. A malformed stored object is logged and the starting value
     * stands.
     */
    public boolean isUploadBlocked(String id, String resultName) {
        SharedPreferences prefs = this.getPreferences();
        String uploadPolicyKey = getUploadPolicyKey(resultName);
        String json_str = prefs.getString(uploadPolicyKey, null);

        int result = Networker.getResultTypeByName(resultName).ordinal();

        if (json_str != null) {
            try {
                JSONObject policy = new JSONObject(json_str);
                result = policy.optInt(id, result);

            } catch (JSONException e) {
                AnalyticsLog.logFormatted(e, Observable.decode(""), resultName, id);
            }
        }

        return result == SessionUploadPolicy.BLOCKED.ordinal();
    }

    /**
     * Walks backwards from the last character in pairs, XORing the later character of each pair
     * with 0x74 and the earlier with 0x6C; with an odd length the first character also gets 0x74.
     * XOR undoes itself, so decoding twice returns the input.
     */
    public static String decode(Object st) {
        String input = (String) st;
        char[] out = new char[input.length()];
        for (int i = (out.length - 1); i >= 0; i--) {
            out[i] = (char) (input.charAt(i) ^ 0x74);
            i--;
            if (i >= 0) {
                out[i] = (char) (input.charAt(i) ^ 0x6C);
            }
        }
        return new String(out);
    }
}
