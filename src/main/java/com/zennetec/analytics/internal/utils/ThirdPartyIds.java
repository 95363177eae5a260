/*
 * Keeps third-party IDs per tool name in one process-wide map and mirrors persistent ones into
 * SdkPreferences under prefixed keys that encode the name and two flags. getOrCreateId and setId
 * use different keys for the same name. takeEntries can swap in a map reloaded from storage, which
 * holds only persistent entries. Mutations synchronize on the singleton.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;

@SuppressWarnings("WeakerAccess")
public final class ThirdPartyIds {

    private HashMap<String, StatusRecord> entries = new HashMap<>();

    private static final String prefix = "SNAnalytics_3p";

    private ThirdPartyIds() {}

    private static ThirdPartyIds instance;

    public static synchronized ThirdPartyIds getInstance() {
        if(instance == null) {
            instance = new ThirdPartyIds();
        }
        return instance;
    }

    /**
     * Locale.US keeps the 1/0 flag digits identical on every device locale.
     */
    private static String buildKey(String label, boolean isExplicit, boolean isPersistent) {
        return String.format(Locale.US, TapDetector.decryptString(""), prefix, label, isExplicit?1:0, isPersistent?1:0);
    }

    /**
     * Drops the first 15 characters, the 14-character prefix plus one more, and splits at the last
     * decoded separator. The text before it is the label; in the text after it, the characters at
     * offsets 1 and 3 set flag and active when they equal '1'. A key without the separator makes
     * substring throw.
     */
    public static StatusRecord parseEntry(String key) {
        StatusRecord record = new StatusRecord();
        key = key.substring(15);
        int last_sep = key.lastIndexOf(TapDetector.decryptString(""));
        record.setLabel(key.substring(0, last_sep));
        key = key.substring(last_sep + 1);
        record.setFlag(key.charAt(1) == '1');
        record.setActive(key.charAt(3) == '1');
        return record;
    }

    /**
     * Trims and lowercases the name, so " GA " and "ga" share an ID; a new ID is a random UUID
     * with a decoded substring removed.
     */
    public String getOrCreateId(String thirdPartyToolName, boolean isPersistent)
    {
        if (StringUtils.isBlank(thirdPartyToolName)) {
            Logger.logFine(Logger.LEVEL_WARN, RegexUtils.decode(""));
            return null;
        }
        thirdPartyToolName = thirdPartyToolName.trim().toLowerCase();
        synchronized (this) {
            String id;
            String key = buildKey(thirdPartyToolName, false, isPersistent);
            if (!entries.containsKey(key)) {
                id = UUID.randomUUID().toString().replace(TapDetector.decryptString(""), "");
                entries.put(key,
                        new StatusRecord(thirdPartyToolName, id, false, isPersistent)
                );
                // The entry is already in the map when a missing context returns null, so a later
                // call returns that ID even though it was never stored.
                if (isPersistent) {
                    SdkContext sdkContext = SNAnalytics.currInstanceContext;
                    if (null == sdkContext) {
                        Logger.logFine(Logger.LEVEL_WARN, RegexUtils.decode(""));
                        return null;
                    }
                    SdkPreferences prefs = sdkContext.getPreferences();
                    prefs.putOrRemove(key, id);
                }
            }
            return entries.get(key).getValue();
        }
    }

    /**
     * A blank id erases the in-memory entry and, for persistent IDs, the stored one through
     * putOrRemove; with no SDK context only the in-memory change happens.
     */
    public void setId(String thirdPartyToolName, String id, boolean isPersistent) {
        if (StringUtils.isBlank(thirdPartyToolName)) {
            Logger.logFine(Logger.LEVEL_WARN, RegexUtils.decode(""));
            return;
        }
        thirdPartyToolName = thirdPartyToolName.trim().toLowerCase();
        synchronized (this) {
            String key = buildKey(thirdPartyToolName, true, isPersistent);
            if (StringUtils.isBlank(id)) {
                entries.remove(key);
            } else {
                entries.put(key,
                    new StatusRecord(thirdPartyToolName, id, true, isPersistent)
                );
            }
            if (isPersistent) {
                SdkContext sdkContext = SNAnalytics.currInstanceContext;
                if (null == sdkContext) {
                    Logger.logFine(Logger.LEVEL_WARN, TapDetector.decryptString(""));
                    return;
                }
                SdkPreferences prefs = sdkContext.getPreferences();
                prefs.putOrRemove(key, id);
            }
        }
    }

    /**
     * Without reload, the live map is returned and read outside the lock. With reload, a new map
     * is filled from storage and the old one is returned for the caller to own; non-persistent
     * entries survive only in the old map.
     */
    public HashMap<String, StatusRecord> takeEntries(boolean reload) {
        // grab a handle to the current map
        HashMap<String, StatusRecord> preferenceEntries = entries;
        // then if we were asked to reload it with newer data...
        if (reload) {
            synchronized (this) {
                //      re-instantiate a new blank Map onto which the real will now point... and fill it
                entries = new HashMap<>();
                reloadFromStore();

                //      return the previous object
                return preferenceEntries;
            }
        }

        // otherwise just return the current map
        return preferenceEntries;
    }

    /**
     * Ends with only what storage holds, so persistent IDs come back and non-persistent ones are
     * dropped.
     */
    public void clear() {
        synchronized (this) {
            entries.clear();
            reloadFromStore();
        }
    }

    void reloadFromStore() {
        synchronized (this) {
            entries.clear();
            SdkContext sdkContext = SNAnalytics.currInstanceContext;
            if (null == sdkContext) { return; }
            SdkPreferences prefs = sdkContext.getPreferences();
            entries.putAll(prefs.loadEntriesWithPrefix(ThirdPartyIds.prefix));
        }
    }

    /**
     * Same backward pairwise XOR as the other decoders, using 0x75 and 0x4E.
     */
    public static String decode(Object st) {
        String input = (String) st;
        char[] out = new char[input.length()];
        for (int i = (out.length - 1); i >= 0; i--) {
            out[i] = (char) (input.charAt(i) ^ 0x75);
            i--;
            if (i >= 0) {
                out[i] = (char) (input.charAt(i) ^ 0x4E);
            }
        }
        return new String(out);
    }

}
