/*
 * Holds an analytics client's settings, read from one JSON object, and serves them through plain
 * getters. loadConfig stores the raw object and a working copy. It groups array-valued keys into
 * per-section buckets and builds the server rule list. It then runs applyConfig, which fills every
 * field from the JSON (a default where a key is absent) and mirrors some values into shared
 * ConfigFlags entries. setSetting later switches to a named section: it undoes the previous
 * section's overrides on the working copy, overlays the new section's keys and re-applies
 * everything. Both methods take the same lock. getSection reads the selected bucket without it.
 */
package com.zennetec.analytics.internal.configs;

import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.FeatureFlag;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.UploadMode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineController {
    public static final String rootKey = "";
    public static final String nullKey = "";
    private static final long defaultBackoffMs = 10L;
    private static final int defaultEventCap = 10000;
    private static final long defaultTimeoutMs = 1000L;
    private static final int defaultPollMs = 1000;
    private static final long defaultQuotaBytes = 1024 * 1024;
    static final String defaultKey = "";
    private static final String fallbackTag = "";
    static final String defaultName = "";
    /**
     * Lazily created by the synchronized getInstance and cleared by reset; the constructor is
     * public, so other instances can still be made directly.
     */
    private static OfflineController instance;
    /**
     * Guards setSetting and loadConfig, so that rawConfig, mergedConfig, changedKeys and
     * sectionMap change together.
     */
    private final Object lock = new Object();
    /**
     * Base names of the keys the last setSetting call overlaid onto mergedConfig; the next call
     * uses this list to restore or remove them before applying another section.
     */
    private final ArrayList<String> changedKeys = new ArrayList<>();
    /**
     * Section name to setting key to the values for that key, in the order they were registered;
     * rebuildSections clears and refills it on every loadConfig.
     */
    private final HashMap<String, HashMap<String, List<Object>>> sectionMap = new HashMap<>();
    private final int bufferSize = 100 * 1024;
    private int queueLimit = 200;
    private final PerformanceTimer sessionTracker;
    /**
     * Set only by loadConfig; while it is null, setSetting returns without doing anything.
     */
    private volatile JSONObject rawConfig;
    /**
     * Working copy that setSetting overlays section-specific values onto and then feeds to
     * applyConfig.
     */
    private volatile JSONObject mergedConfig;
    /**
     * Volatile so that getSection, which takes no lock, sees the bucket chosen by the latest
     * selectSection or rebuildSections.
     */
    private volatile HashMap<String, List<Object>> currentSection;
    private List<ServerSettings> ruleList;
    private EnumSet<FeatureFlag> enabledFeatures;
    private UploadMode uploadMode;
    private String hostName;
    private String configId;
    private int flushThreshold;
    private int networkTimeout;
    private int batchSize;
    private int queueDepth;
    private int sessionLimit;
    private int localVersion;
    private int maxSessions;
    private int flushInterval;
    private int sendDelay;
    private int requestTimeout;
    private int sampleCount;
    private int retryCount;
    private int uploadWindow;
    private int maxRetries;
    private int baseColor;
    private int chunkSize;
    private int eventCap;
    private long diskQuota;
    private long sessionTimeout;
    private long minFreeSpace;
    private long idleMs;
    private double sampleRatio;
    private double threshold;
    private boolean retainHistory;
    private boolean testMode;
    private boolean syncEnabled;
    private boolean anonymousSession;
    private boolean sendOnStartup;
    private boolean useSsl;
    private boolean strictMode;
    private boolean pruneOld;
    private boolean dropOnFull;
    private boolean alwaysOn;
    private boolean ignoreCache;
    private boolean trackClicks;
    private boolean crashReporting;
    private boolean compressUploads;
    private boolean autoFlush;
    private boolean logEvents;
    private boolean usePrimaryServer;
    private boolean offlineMode;
    private boolean batchSending;
    private boolean trackRetries;
    private boolean persistQueue;
    private boolean bypassSampling;
    private boolean bootstrapped;
    private boolean sendNow;
    private boolean preloadData;
    private boolean suppressErrors;
    private boolean sampleAll;
    private boolean retryOnError;
    private boolean traceOutgoing;
    private boolean batchUploads;
    private boolean deferredInit;
    private boolean useGzip;
    private boolean trackScreens;
    private boolean allowRoaming;
    private boolean fastPath;
    private boolean lowPower;
    private boolean includeMetadata;
    private boolean trustAll;
    private boolean secureTransport;
    private boolean verboseLogging;
    private boolean skipLocal;
    private boolean cacheEnabled;
    private boolean lazyInit;
    private boolean debugLogging;
    private boolean autoRetry;
    private boolean enableNetwork;
    private boolean appendTimestamp;
    private boolean flaggedClean;
    private boolean optOut;

    /**
     * Runs applyConfig on an empty object so every field starts at its default. rawConfig stays
     * null, so setSetting does nothing until loadConfig has run.
     */
    public OfflineController() {
        sessionTracker = CounterRegistry.getInstance().getCounter(RegexUtils.decode(""));
        applyConfig(new JSONObject());
    }

    /**
     * Removes every occurrence of the decoded substring from a random UUID's text, logs the result
     * at info level and returns it.
     */
    public static String generateId() {
        String id = UUID.randomUUID().toString().replace(ElapsedTimer.decode(""), "");
        Logger.logFormatted(Logger.LEVEL_INFO, RegexUtils.decode(""), id);
        return id;
    }

    /**
     * Only drops the static reference; the next getInstance builds a fresh instance with default
     * settings.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public UploadMode getUploadMode() {
        return uploadMode;
    }

    public boolean isFlaggedClean() {
        return flaggedClean;
    }

    public boolean isOptOut() {
        return optOut;
    }

    public Boolean getLowPower() {
        return lowPower;
    }

    public boolean isTraceOutgoing() {
        return traceOutgoing;
    }

    boolean isSecureTransport() {
        return secureTransport;
    }

    public int getRetryCount() {
        return retryCount;
    }

    int getSendDelay() {
        return sendDelay;
    }

    boolean isOfflineMode() {
        return offlineMode;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    boolean isPruneOld() {
        return pruneOld;
    }

    public boolean isAnonymousSession() {
        return anonymousSession;
    }

    boolean isLogEvents() {
        return logEvents;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public boolean isBypassSampling() {
        return bypassSampling;
    }

    public long getMinFreeSpace() {
        return minFreeSpace;
    }

    public boolean isVerboseLogging() {
        return verboseLogging;
    }

    public boolean isUseGzip() {
        return useGzip;
    }

    public boolean isUsePrimaryServer() {
        return usePrimaryServer;
    }

    /**
     * ORs in 0xFF000000 so the top byte is always set. For example, the default 1644825 (0x191919)
     * is returned as 0xFF191919, which is a negative int.
     */
    int getBaseColor() {
        return baseColor | 0xFF000000;
    }

    public String getHostName() {
        return hostName;
    }

    boolean isSendNow() {
        return sendNow;
    }

    boolean isSampleAll() {
        return sampleAll;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    boolean isDebugLogging() {
        return debugLogging;
    }

    public boolean isUseSsl() {
        return useSsl;
    }

    public double getSampleRatio() {
        return sampleRatio;
    }

    boolean isBootstrapped() {
        return bootstrapped;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    boolean isTrustAll() {
        return trustAll;
    }

    public int getMaxSessions() {
        return maxSessions;
    }

    int getChunkSize() {
        return chunkSize;
    }

    public boolean isTrackScreens() {
        return trackScreens;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isRetainHistory() {
        return retainHistory;
    }

    public boolean isEnableNetwork() {
        return enableNetwork;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    boolean isCompressUploads() {
        return compressUploads;
    }

    public int getFlushThreshold() {
        return flushThreshold;
    }

    public boolean isAllowRoaming() {
        return allowRoaming;
    }

    public boolean isPersistQueue() {
        return persistQueue;
    }

    public int getQueueLimit() {
        return queueLimit;
    }

    public List<ServerSettings> getRuleList() {
        return ruleList;
    }

    public int getEventCap() {
        return eventCap;
    }

    public long getDiskQuota() {
        return diskQuota;
    }

    boolean isSkipLocal() {
        return skipLocal;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public boolean isAutoFlush() {
        return autoFlush;
    }

    public int getSessionLimit() {
        return sessionLimit;
    }

    boolean isDropOnFull() {
        return dropOnFull;
    }

    public boolean isCrashReporting() {
        return crashReporting;
    }

    int getNetworkTimeout() {
        return networkTimeout;
    }

    boolean isIgnoreCache() {
        return ignoreCache;
    }

    public void setTrackRetries(boolean trackRetries) {
        this.trackRetries = trackRetries;
    }

    void setConfigId(String configId) {
        this.configId = configId;
    }

    boolean isAlwaysOn() {
        return alwaysOn;
    }

    public EnumSet<FeatureFlag> getEnabledFeatures() {
        return enabledFeatures;
    }

    int getUploadWindow() {
        return uploadWindow;
    }

    boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isFastPath() {
        return fastPath;
    }

    public boolean isTrackRetries() {
        return trackRetries;
    }

    boolean isLazyInit() {
        return lazyInit;
    }

    public boolean isBatchUploads() {
        return batchUploads;
    }

    boolean isAppendTimestamp() {
        return appendTimestamp;
    }

    boolean isSendOnStartup() {
        return sendOnStartup;
    }

    boolean isSuppressErrors() {
        return suppressErrors;
    }

    public int getQueueDepth() {
        return queueDepth;
    }

    public boolean isTestMode() {
        return testMode;
    }

    boolean isDeferredInit() {
        return deferredInit;
    }

    public String getConfigId() {
        return configId;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public boolean isBatchSending() {
        return batchSending;
    }

    boolean isPreloadData() {
        return preloadData;
    }

    public double getThreshold() {
        return threshold;
    }

    // Falls back to 60000 when no timeout was configured
    public int getRequestTimeout() {
        // applyConfig's own default is already 60000, so a stored 0 only occurs when the config
        // value itself converts to 0.
        return (requestTimeout == 0) ? 60000 : requestTimeout;
    }

    public boolean isTrackClicks() {
        return trackClicks;
    }

    boolean isIncludeMetadata() {
        return includeMetadata;
    }

    public long getIdleMs() {
        return idleMs;
    }

    boolean isRetryOnError() {
        return retryOnError;
    }

    /**
     * Runs under lock from setSetting. A blank name, or one with no bucket in sectionMap, is
     * replaced by defaultName. If that key is missing too, currentSection becomes null and
     * getSection returns null for every key.
     */
    private void selectSection(String section) {
        section = (StringUtils.isBlank(section) || !sectionMap.containsKey(section)) ? defaultName : section;
        currentSection = sectionMap.get(section);
        Logger.logFormatted(Logger.LEVEL_DEBUG, ElapsedTimer.decode(""), section);
    }

    /**
     * Adds one value to the bucket for (section from name, key). Duplicate entries are not merged,
     * so a key listed twice keeps both values in order.
     */
    private void registerEntry(String name, String key, String value) {
        Object parsedValue = value;
        // Only for the keys tested here is the value treated as a class name; every other key
        // keeps the raw string.
        if (key.equals("")
                || key.equals("")
                || key.equals("")
        )
            try {
                // On success the stored object is the Class itself. If the class cannot be loaded,
                // the failure is logged at debug level and the original string is stored instead.
                parsedValue = Class.forName(value);
            } catch (ClassNotFoundException ex) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, RegexUtils.decode(""), value, key, name);
            }
        List<Object> myList = getOrCreateBucket(name, key);
        myList.add(parsedValue);
    }

    /**
     * Takes the section from the piece at index 1 after the split. If the name contains the marker
     * but splits into fewer pieces, this throws, and rebuildSections catches it for that config
     * key.
     */
    private List<Object> getOrCreateBucket(String name, String key) {
        //Use the name to pick the corresponding section in the dictionary
        String trimmedName = name.contains(ElapsedTimer.decode(""))
                ? name.split(RegexUtils.decode(""))[1]
                : "";
        // Creates the section map and the key list on first use, so the caller can always append
        // to the returned list.
        if (!sectionMap.containsKey(trimmedName)) {
            sectionMap.put(trimmedName, new HashMap<>());
        }
        if (!sectionMap.get(trimmedName).containsKey(key)) {
            sectionMap.get(trimmedName).put(key, new ArrayList<>());
        }
        return sectionMap.get(trimmedName).get(key);
    }

    /**
     * Called only from loadConfig under lock, after rawConfig has been replaced.
     */
    private void rebuildSections() {
        Logger.logFine(Logger.LEVEL_VERBOSE, ElapsedTimer.decode(""));
        // Clears the old sections first, so sections from a previous config do not survive a
        // reload.
        sectionMap.clear();
        Iterator<String> iterator = rawConfig.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            // Only top-level keys with the decoded prefix hold section entries; all other keys are
            // plain settings for applyConfig.
            if (!name.startsWith(RegexUtils.decode(""))) {
                continue;
            }
            try {
                // Each such key must hold a JSON array of strings. If any entry fails (not an
                // array, not a string, or no value piece after the split), the rest of that key's
                // entries are skipped. Entries registered before the failure stay.
                for (Object entry : JsonUtils.jsonArrayToList(rawConfig.getJSONArray(name))) {
                    // Each string is split into a key at index 0 and a value at index 1; any
                    // further pieces are ignored.
                    String[] entryDetails = ((String) entry).split(ElapsedTimer.decode(""));
                    registerEntry(name, entryDetails[0], entryDetails[1]);
                }
            } catch (Exception e) {
                // Logs and moves on to the next config key, so one malformed key does not stop the
                // whole rebuild.
                AnalyticsLog.logFormatted(e, RegexUtils.decode(""), name);
            }
        }

        // Resets the selection to the root bucket, discarding any section chosen before the
        // reload.
        currentSection = sectionMap.get(rootKey);
        // Applies defaults to other sections
        if (sectionMap.containsKey(rootKey)) {
            // Fills gaps in every other section from the root section. A key a section already
            // defines keeps that section's own list.
            for (String section : sectionMap.keySet()) {
                if (!section.equalsIgnoreCase(rootKey)) {
                    for (Map.Entry<String, List<Object>> setting : sectionMap.get(rootKey).entrySet()) {
                        if (!sectionMap.get(section).containsKey(setting.getKey())) {
                            // Stores the root's List object itself, not a copy, so both sections
                            // share it, and a change made through one is seen through the other.
                            sectionMap.get(section).put(setting.getKey(), setting.getValue());
                        }
                    }
                }
            }
        }
        Logger.logFine(Logger.LEVEL_VERBOSE, ElapsedTimer.decode(""));
    }

    // Reads every setting from the given object, falling back to defaults
    private void applyConfig(JSONObject rawConfig) {
        // Each line reads one key with optInt, optBoolean, optLong, optDouble or optString. An
        // absent or unconvertible value falls back to the literal default written here.
        setFlushThreshold(rawConfig.optInt(ElapsedTimer.decode(""), 5000));
        setNetworkTimeout(rawConfig.optInt(RegexUtils.decode(""), 2000));
        setRetainHistory(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        // The int is used as an ordinal into ConfigMode.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException and stops the remaining setters, so fields set
        // earlier in this method keep their new values.
        applyPolicy(ConfigMode.values()[rawConfig.optInt(RegexUtils.decode(""), 0)]);
        setDiskQuota(rawConfig.optLong(ElapsedTimer.decode(""), 100 * 1024));
        // Same ordinal lookup as above, but the default is index 1 of UploadMode.values().
        setUploadMode(UploadMode.values()[rawConfig.optInt(RegexUtils.decode(""), 1)]);
        // The long is turned into an EnumSet by FeatureFlag.fromMask; the default 0 is passed when
        // the key is absent.
        setEnabledFeatures(rawConfig.optLong(ElapsedTimer.decode(""), 0));
        setTestMode(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setSyncEnabled(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setAnonymousSession(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setSendOnStartup(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setUseSsl(rawConfig.optBoolean(RegexUtils.decode(""), true));
        // No field is kept for this value; it is only written to ConfigFlags.encryptionEnabled.
        setEncryptionEnabled(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setStrictMode(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setPruneOld(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setDropOnFull(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setAlwaysOn(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setIgnoreCache(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setTrackClicks(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setCrashReporting(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setCompressUploads(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setAutoFlush(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setLogEvents(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setUsePrimaryServer(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setOfflineMode(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        // Default works out to 50 * 1024 * 1024 = 52428800.
        setBatchSize(rawConfig.optInt(RegexUtils.decode(""), 50 * 1024 * 1024));
        setQueueDepth(rawConfig.optInt(ElapsedTimer.decode(""), 0));
        setSessionLimit(rawConfig.optInt(RegexUtils.decode(""), 0));
        setLocalVersion(rawConfig.optInt(ElapsedTimer.decode(""), 0));
        setMaxSessions(rawConfig.optInt(RegexUtils.decode(""), 1000));
        setFlushInterval(rawConfig.optInt(ElapsedTimer.decode(""), 1000));
        setSampleRatio(rawConfig.optDouble(RegexUtils.decode(""), 0.25));
        setBatchSending(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setSendDelay(rawConfig.optInt(RegexUtils.decode(""), 2000));
        // requestTimeout is set from this call; see getRequestTimeout for how a stored 0 is read
        // back.
        setRequestTimeout(rawConfig.optInt(ElapsedTimer.decode(""), 60000));
        setTrackRetries(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setPersistQueue(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setHostName(rawConfig.optString(RegexUtils.decode(""), ""));
        setBypassSampling(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setBootstrapped(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setSendNow(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setPreloadData(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setSuppressErrors(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setSampleAll(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setRetryOnError(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setTraceOutgoing(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setBatchUploads(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setDeferredInit(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setUseGzip(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setTrackScreens(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setSampleCount(rawConfig.optInt(ElapsedTimer.decode(""), 3));
        setRetryCount(rawConfig.optInt(RegexUtils.decode(""), 0));
        setAllowRoaming(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setFastPath(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setLowPower(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setIncludeMetadata(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setTrustAll(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setSecureTransport(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setVerboseLogging(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setThreshold(rawConfig.optDouble(RegexUtils.decode(""), 0.7));
        setSkipLocal(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setUploadWindow(rawConfig.optInt(RegexUtils.decode(""), 5));
        setMaxRetries(rawConfig.optInt(ElapsedTimer.decode(""), 0));
        // Stored as given; getBaseColor sets the top byte when the value is read.
        setBaseColor(rawConfig.optInt(RegexUtils.decode(""), 1644825));
        setCacheEnabled(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setLazyInit(rawConfig.optBoolean(RegexUtils.decode(""), false));
        setDebugLogging(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
        setAutoRetry(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setEnableNetwork(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setAppendTimestamp(rawConfig.optBoolean(RegexUtils.decode(""), true));
        setFlaggedClean(rawConfig.optBoolean(ElapsedTimer.decode(""), true));
        setChunkSize(rawConfig.optInt(RegexUtils.decode(""), 1000));
        setEventCap(rawConfig.optInt(ElapsedTimer.decode(""), 10000));
        setSessionTimeout(rawConfig.optLong(RegexUtils.decode(""), 1048576L));
        setMinFreeSpace(rawConfig.optLong(ElapsedTimer.decode(""), 10L));
        setIdleMs(rawConfig.optLong(RegexUtils.decode(""), 1000L));
        setOptOut(rawConfig.optBoolean(ElapsedTimer.decode(""), false));
    }

    private void setFlushThreshold(int flushThreshold) {
        this.flushThreshold = flushThreshold;
    }

    private void setNetworkTimeout(int networkTimeout) {
        this.networkTimeout = networkTimeout;
    }

    private void setRetainHistory(boolean retainHistory) {
        this.retainHistory = retainHistory;
        // Setters that write a ConfigFlags entry as well as a field publish the value to shared
        // flags, so applyConfig changes state outside this instance. Here retainHistory goes into
        // ConfigFlags.cacheEnabled.
        ConfigFlags.cacheEnabled.setValue(retainHistory);
    }

    /**
     * Only writes ConfigFlags.configMode; this class keeps no field for the mode.
     */
    private void applyPolicy(ConfigMode mode) {
        ConfigFlags.configMode.setValue(mode);
    }

    private void setDiskQuota(long diskQuota) {
        this.diskQuota = diskQuota;
    }

    private void setUploadMode(UploadMode uploadMode) {
        this.uploadMode = uploadMode;
    }

    /**
     * Replaces the whole set on every applyConfig call, so features missing from the new value are
     * dropped.
     */
    private void setEnabledFeatures(long value) {
        enabledFeatures = FeatureFlag.fromMask(value);
    }

    private void setTestMode(boolean testMode) {
        this.testMode = testMode;
        ConfigFlags.debugEnabled.setValue(testMode);
    }

    private void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
        ConfigFlags.syncEnabled.setValue(syncEnabled);
    }

    private void setAnonymousSession(boolean anonymousSession) {
        this.anonymousSession = anonymousSession;
        ConfigFlags.compressionEnabled.setValue(anonymousSession);
    }

    private void setSendOnStartup(boolean sendOnStartup) {
        this.sendOnStartup = sendOnStartup;
        ConfigFlags.telemetryEnabled.setValue(sendOnStartup);
    }

    private void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
        // useSsl is also written to ConfigFlags.retryEnabled; the flag names in these setters do
        // not follow the field names, so check each one before changing a mapping.
        ConfigFlags.retryEnabled.setValue(useSsl);
    }

    private void setEncryptionEnabled(boolean value) {
        ConfigFlags.encryptionEnabled.setValue(value);
    }

    private void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    private void setPruneOld(boolean pruneOld) {
        this.pruneOld = pruneOld;
    }

    private void setDropOnFull(boolean dropOnFull) {
        this.dropOnFull = dropOnFull;
    }

    private void setAlwaysOn(boolean alwaysOn) {
        this.alwaysOn = alwaysOn;
    }

    private void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    private void setTrackClicks(boolean trackClicks) {
        this.trackClicks = trackClicks;
    }

    private void setCrashReporting(boolean crashReporting) {
        this.crashReporting = crashReporting;
    }

    private void setCompressUploads(boolean compressUploads) {
        this.compressUploads = compressUploads;
    }

    private void setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    private void setLogEvents(boolean logEvents) {
        this.logEvents = logEvents;
    }

    private void setUsePrimaryServer(boolean usePrimaryServer) {
        this.usePrimaryServer = usePrimaryServer;
        ConfigFlags.analyticsEnabled.setValue(usePrimaryServer);
    }

    private void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
        ConfigFlags.offlineMode.setValue(offlineMode);
    }

    private void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    private void setQueueDepth(int queueDepth) {
        this.queueDepth = queueDepth;
    }

    private void setSessionLimit(int sessionLimit) {
        this.sessionLimit = sessionLimit;
    }

    private void setLocalVersion(int localVersion) {
        this.localVersion = localVersion;
    }

    private void setMaxSessions(int maxSessions) {
        this.maxSessions = maxSessions;
    }

    private void setFlushInterval(int flushInterval) {
        this.flushInterval = flushInterval;
    }

    private void setSampleRatio(double sampleRatio) {
        this.sampleRatio = sampleRatio;
    }

    private void setBatchSending(boolean batchSending) {
        this.batchSending = batchSending;
    }

    private void setSendDelay(int sendDelay) {
        this.sendDelay = sendDelay;
    }

    private void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    private void setPersistQueue(boolean persistQueue) {
        this.persistQueue = persistQueue;
    }

    private void setBypassSampling(boolean bypassSampling) {
        this.bypassSampling = bypassSampling;
    }

    private void setBootstrapped(boolean bootstrapped) {
        this.bootstrapped = bootstrapped;
    }

    private void setSendNow(boolean sendNow) {
        this.sendNow = sendNow;
    }

    private void setPreloadData(boolean preloadData) {
        this.preloadData = preloadData;
    }

    private void setSuppressErrors(boolean suppressErrors) {
        this.suppressErrors = suppressErrors;
    }

    private void setSampleAll(boolean sampleAll) {
        this.sampleAll = sampleAll;
    }

    private void setRetryOnError(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    private void setTraceOutgoing(boolean traceOutgoing) {
        this.traceOutgoing = traceOutgoing;
    }

    private void setBatchUploads(boolean batchUploads) {
        this.batchUploads = batchUploads;
    }

    private void setDeferredInit(boolean deferredInit) {
        this.deferredInit = deferredInit;
    }

    private void setUseGzip(boolean useGzip) {
        this.useGzip = useGzip;
    }

    private void setTrackScreens(boolean trackScreens) {
        this.trackScreens = trackScreens;
    }

    private void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setAllowRoaming(boolean allowRoaming) {
        this.allowRoaming = allowRoaming;
    }

    private void setFastPath(boolean fastPath) {
        this.fastPath = fastPath;
    }

    private void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    private void setIncludeMetadata(boolean includeMetadata) {
        this.includeMetadata = includeMetadata;
    }

    private void setTrustAll(boolean trustAll) {
        this.trustAll = trustAll;
    }

    private void setSecureTransport(boolean secureTransport) {
        this.secureTransport = secureTransport;
    }

    private void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    private void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private void setSkipLocal(boolean skipLocal) {
        this.skipLocal = skipLocal;
    }

    private void setUploadWindow(int uploadWindow) {
        this.uploadWindow = uploadWindow;
    }

    private void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    private void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    private void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    private void setLazyInit(boolean lazyInit) {
        this.lazyInit = lazyInit;
    }

    private void setDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
    }

    private void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    private void setEnableNetwork(boolean enableNetwork) {
        this.enableNetwork = enableNetwork;
    }

    private void setAppendTimestamp(boolean appendTimestamp) {
        this.appendTimestamp = appendTimestamp;
    }

    private void setFlaggedClean(boolean flaggedClean) {
        this.flaggedClean = flaggedClean;
    }

    private void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    private void setEventCap(int eventCap) {
        this.eventCap = eventCap;
    }

    private void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    private void setMinFreeSpace(long minFreeSpace) {
        this.minFreeSpace = minFreeSpace;
    }

    private void setIdleMs(long idleMs) {
        this.idleMs = idleMs;
    }

    private void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    /**
     * Synchronized on the class, so concurrent first calls share one instance; a call after reset
     * builds a new one.
     */
    public static synchronized OfflineController getInstance() {
        if (instance == null) {
            instance = new OfflineController();
        }
        return instance;
    }

    private void loadRuleList() {
        JSONArray rules = this.rawConfig.optJSONArray(ElapsedTimer.decode(""));

        // A new list is assigned before the null check, so a config without rules gives an empty
        // list and never leaves the previous config's rules in place.
        ruleList = new ArrayList<>();
        Logger.debug(RegexUtils.decode(""), ElapsedTimer.decode(""), rules);

        if (rules == null) {
            return;
        }

        for (int i = 0; i < rules.length(); i++) {
            JSONObject ruleData = rules.optJSONObject(i);
            // Array elements that are not JSON objects are skipped.
            if (ruleData != null) {
                // Builds each rule from two strings and an array. Per org.json, a missing string
                // key gives "" and a missing array key gives null.
                ServerSettings serverSettingRule = new ServerSettings(ruleData.optString(RegexUtils.decode("")), ruleData.optString(ElapsedTimer.decode("")), ruleData.optJSONArray(RegexUtils.decode("")));
                ruleList.add(serverSettingRule);
            }
        }
    }

    // Switches to the given section and overlays its section-specific keys onto the merged config
    public void setSetting(String section) throws JSONException {
        // Holding the lock stops a concurrent loadConfig from swapping rawConfig and mergedConfig
        // while the overlay is applied.
        synchronized (lock) {
            // With no loaded config there is nothing to overlay, so the call is a no-op.
            if (rawConfig == null) {
                return;
            }
            Logger.logFormatted(Logger.LEVEL_DEBUG, RegexUtils.decode(""), section);
            sessionTracker.start();
            selectSection(section);
            // Read before the list is cleared, so that undoing the previous section alone is
            // enough to trigger a re-apply below.
            boolean hasChanges = !changedKeys.isEmpty();
            // Undoes the previous section. Each overridden key gets its raw value back, or is
            // removed if the raw config has no such top-level key. Example: if section A overrode
            // two keys, calling with B first puts those two back, then applies B's keys.
            for (String change : changedKeys) {
                if (rawConfig.has(change)) {
                    mergedConfig.put(change, rawConfig.get(change));
                } else {
                    mergedConfig.remove(change);
                }
            }
            // Cleared here and refilled by the loop below, so afterwards it lists only this
            // section's overrides.
            changedKeys.clear();

            // Builds the suffix that marks a key as belonging to this section. Note it uses the
            // requested name, not the fallback chosen by selectSection.
            String settingKey = String.format(ElapsedTimer.decode(""), section);
            Iterator<String> iterator = rawConfig.keys();
            while (iterator.hasNext()) {
                String rawKey = iterator.next();
                // Every raw key ending in the suffix overrides the setting named by its first
                // piece.
                if (rawKey.endsWith(settingKey)) {
                    String name = rawKey.split(RegexUtils.decode(""))[0];
                    Logger.logFormatted(Logger.LEVEL_DEBUG, ElapsedTimer.decode(""), name, section);
                    changedKeys.add(name);
                    mergedConfig.put(name, rawConfig.get(rawKey));
                }
            }
            // applyConfig runs only when some key was restored or overlaid, so switching between
            // two sections with no overrides leaves the fields untouched.
            if (hasChanges || !changedKeys.isEmpty()) {
                applyConfig(mergedConfig);
            }

            // Paired with start() above, so the tracker measures the time spent switching
            // sections.
            sessionTracker.stop();
        }
    }

    public void loadConfig(JSONObject rawConfig) throws Exception {
        // The config must carry an id key. Without it, AnalyticsLog.logAndThrow is called and
        // configId is not set. With it, configId is stored before the lock is taken.
        if ((!rawConfig.has(RegexUtils.decode("")))) {
            AnalyticsLog.logAndThrow(ElapsedTimer.decode(""));
        } else {
            this.setConfigId(rawConfig.getString(RegexUtils.decode("")));

        }
        // Steps run in this order under the lock: replace both configs, drop stale overrides,
        // rebuild sections, load rules, then apply the fields.
        synchronized (lock) {
            this.rawConfig = rawConfig;
            // The working copy is made with JsonUtils.copyExcludingKeys, so later overlays change
            // it and leave rawConfig as loaded.
            this.mergedConfig = JsonUtils.copyExcludingKeys(rawConfig);
            // The old overrides refer to the previous config, so they are dropped instead of being
            // restored into the new one.
            changedKeys.clear();
            rebuildSections();
            loadRuleList();
            // Fields come from the raw config, not from mergedConfig, so no section override
            // applies until setSetting is called again.
            applyConfig(this.rawConfig);
        }
        // Runs after the lock is released, reporting the timings from earlier setSetting calls and
        // then zeroing them.
        sessionTracker.report();
        sessionTracker.reset();
    }

    /**
     * Returns null when no section is selected or the key is absent. The list returned is the live
     * one in sectionMap, possibly shared with the root section, so callers that change it change
     * the stored settings.
     */
    public List<Object> getSection(String key) {
        return (currentSection != null) ? currentSection.get(key) : null;
    }

    // Walks backwards, XOR-ing characters alternately with 0x11 and 0x08
    public static String xorDecode(Object encoded) {
        // Casting a non-String throws ClassCastException, and a null argument throws
        // NullPointerException at length(). An empty string skips the loop and returns an empty
        // string.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        // Works in pairs from the end: the last character always gets 0x11, the one before it 8,
        // and so on. For a length of 3, index 2 is XOR-ed with 0x11, index 1 with 8, and index 0
        // with 0x11.
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x11);
            // Stops when the 0x11 step reached index 0, which happens when the length is odd.
            if (next < 0) {
                break;
            }
            index = next - 1;
            // Fills the second slot of the pair; for an even length this last step writes index 0,
            // and the loop then ends with index at -1.
            chars[next] = (char) (text.charAt(next) ^ 8);
        }
        return new String(chars);
    }

}
