/*
 * Keeps one process-wide record of the current session's timing, user id, device info, crash
 * report and a capacity-bounded list of named events, and turns it, together with a SessionStore
 * and its Session, into a single JSON payload string. Times are read from
 * DeviceUtils.getElapsedRealtime, and a sessionStartTime of 0 marks that no session is running,
 * which makes the duration helpers return -1 and addEvent stamp events with 0. The event list and
 * the display and screen lists lock on themselves; the other fields are read and written without
 * locking. clearSession and finishSession reset the timing and lists between sessions.
 */
package com.zennetec.analytics.internal.layers.store;

import android.graphics.Rect;

import com.zennetec.analytics.LocationData;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.AnalyticsEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureKind;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayBounds;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayStatus;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionEvent;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.Constants;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.DataUtils;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.EventQueue;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects session state and formats the session payload.
 */
public final class SessionReporter {

    /**
     * Volatile so isRunning sees writes from other threads without locking; clearSession sets it
     * to false.
     */
    private volatile boolean running = false;

    private boolean dirty = false;

    private static final int DEFAULT_CAPACITY = 2000;

    private static SessionReporter instance;
    private long sessionStartTime;
    private long lastActivityTime;
    private long lastUploadTime;
    private LocationData deviceInfo;
    private CrashReport crashInfo = null;
    private final List<DisplayStatus> displayConfigs = new ArrayList();
    /**
     * Guarded by synchronizing on the list itself in addEvent, countEvents and clearEvents; capped
     * by OfflineController's queue depth, measured in property entries rather than events.
     */
    private final List<AnalyticsEvent> events = new ArrayList();
    private Rect screenBounds;
    private final List<DisplayBounds> screenChanges = new ArrayList();
    private Constants state = Constants.UNKNOWN;
    /**
     * The reporter's own user id from setUserId, kept apart from the Session's user id;
     * buildPayload can write both under separate keys.
     */
    private String userId;

    /**
     * Resets the instance. After calling this, getInstance() will return a new instance.
     */
    synchronized public static void resetInstance() {
        // Static synchronized, so it holds the same class lock that getInstance takes when
        // creating the instance.
        instance = null;
    }

    private SessionReporter() {
    }

    /**
     * Returns true if the given gesture is an action to be reported.
     */
    private static boolean isValidTouchAction(GestureEvent gestureEvent) {
        // buildPayload uses this to drop gestures of kind NONE before serializing touch gesture
        // events.
        return gestureEvent.kind != GestureKind.NONE;
    }

    /**
     * Orders two {@link ScreenChangeRecord}s by start time, earliest first.
     */
    private static int compareByTimestamp(ScreenChangeRecord lhs, ScreenChangeRecord rhs) {
        // Long.compare avoids the overflow that subtracting far-apart times and casting to int
        // could produce.
        return Long.compare(lhs.getStartTime(), rhs.getStartTime());
    }

    private void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    public static SessionReporter getInstance() {
        // Fast path: read the field once and return it without taking the class lock.
        SessionReporter current = instance;
        if (current != null) {
            return current;
        }
        synchronized (SessionReporter.class) {
            // Re-check under the lock so two threads that both saw null still end up sharing one
            // instance.
            if (instance == null) {
                instance = new SessionReporter();
            }
        }
        return instance;
    }

    /**
     * Converts the given {@link TouchSnapshot} into a JSON object.
     */
    private static JSONObject serializeGesture(Session session, TouchSnapshot snapshot) throws JSONException {
        // The gesture's time is expressed relative to the session's resume through
        // getTimeSinceResume.
        return JsonUtils.touchActionToJson(snapshot, session.getTimeSinceResume(snapshot.getTimestamp()));
    }

    /**
     * Convert a rectangle dimensions (left, top, width, height) to a JSON array
     */
    private JSONArray rectToJson(Rect rect) {
        // Example: Rect(10, 20, 110, 70) yields [10, 20, 100, 50], since width is right minus left
        // and height is bottom minus top.
        JSONArray out = new JSONArray();
        out.put(rect.left);
        out.put(rect.top);
        out.put(rect.width());
        out.put(rect.height());
        return out;
    }

    public CrashReport getCrashInfo() {
        return crashInfo;
    }

    public void setDeviceInfo(LocationData info) {
        deviceInfo = info;
    }

    /**
     * Returns the time elapsed from the session start to the given timestamp.
     */
    public long elapsedSince(long timestamp) {

        // Return -1 if the session has not started or the given time is before the session start
        if (sessionStartTime == 0 || timestamp < sessionStartTime) {
            return -1;
        }

        // Example: a start of 5000 and a timestamp of 7500 give 2500; a timestamp of 4000 gives
        // -1.
        return timestamp - sessionStartTime;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public boolean isDirty() {
        return dirty;
    }

    public long timeSinceLastActivity() {
        // When lastActivityTime is 0, as after resetSessionState, this returns the whole elapsed
        // realtime.
        return DeviceUtils.getElapsedRealtime() - lastActivityTime;
    }

    public LocationData getDeviceInfo() {
        return deviceInfo;
    }

    public void addEvent(String name, Map<String, Object> properties, String label) {
        // Events without a usable name are logged and dropped, never queued.
        if (StringUtils.isBlank(name)) {
            Logger.logFine(Logger.LEVEL_WARN, ExpirableValue.decode(""));
            return;
        }

        String size = "";
        if (properties != null && !properties.isEmpty()){
            size = decode("");
            // Only the property values are joined, and only for the debug log below; this string
            // is not stored with the event.
            size = StringUtils.joinIterable(properties.values(), size);
        }

        Logger.logFormatted(Logger.LEVEL_DEBUG, ExpirableValue.decode(""), name, size);


        // Use the session duration as timestamp; before the session starts, fall back to 0.
        long timestamp = getSessionDuration();

        // The sanitized map becomes the event's properties, which the weight and capacity check
        // below read.
        AnalyticsEvent event = new AnalyticsEvent(name, DataUtils.sanitizeMap(properties, false, false));

        if (timestamp < 0) {
            // With no session running, the time since the last recorded activity is kept as the
            // sequence number instead.
            event.setSequenceNumber(timeSinceLastActivity());
            timestamp = 0;
        }
        event.setTimestamp(timestamp);
        event.setLabel(label);

        // Estimate how many entries this event takes up: one per property, or 1 if it has no properties.
        int weight = event.getProperties() != null ? event.getProperties().size() : 1;

        // Only check queue depth if it is nonzero.
        if (OfflineController.getInstance().getQueueDepth() > 0 && countEvents() + weight > OfflineController.getInstance().getQueueDepth()) {
            // Example: depth 10, 8 entries queued, new event with 3 properties: 8 + 3 = 11 > 10,
            // so the event is logged and discarded. A depth of 0 means no limit.
            Logger.logFormatted(Logger.LEVEL_WARN, decode(""), event.getName());
            return;
        }

        synchronized (events) {
            events.add(event);
        }
    }

    /**
     * Returns the current tracked screen bounds.
     */
    Rect getScreenBounds() {
        return screenBounds;
    }


    /**
     * Sets the tracked screen bounds to a copy of the given rectangle.
     */
    void setScreenBounds(Rect screenBounds) {
        // Stores a copy so later changes to the caller's Rect do not alter the tracked bounds.
        this.screenBounds = new Rect(screenBounds);
    }

    public String buildPayload(boolean intermediate, SessionStore store) throws JSONException, IOException {

        // The store supplies the recorded lists; its Session supplies crash info, timing, session
        // events and the OfflineController whose flags gate optional fields below.
        final Session session = store.getSession();
        final OfflineController cs = session.getConfig();

        long duration = getSessionDuration();

        // Before the session starts the duration is -1; it is reported as 0.
        if (duration < 0) duration = 0;

        JSONArray displayConfigsJson = new JSONArray();

        List<DisplayStatus> configs = store.displayConfigs;
        // The first display configuration becomes a top-level field and only later ones go into
        // the array, so configs needs at least one entry or subList and get throw.
        List<DisplayStatus> laterConfigs = configs.subList(1, configs.size());

        for (DisplayStatus status : laterConfigs) {
            displayConfigsJson.put(status.toJson());
        }

        JSONArray displayRectsJson = new JSONArray();

        List<DisplayBounds> rects = store.displayRects;
        // Same split for display rectangles: element 0 becomes the top-level rectangle and the
        // rest form the array; an empty list throws.
        List<DisplayBounds> laterRects = rects.subList(1, rects.size());

        for (DisplayBounds rect : laterRects) {
            displayRectsJson.put(rect.toJson());
        }

        JSONObject payload = new JSONObject();

        // Stores the enum's ordinal, so the number depends on the declaration order of the state's
        // constants.
        payload.put(ExpirableValue.decode(""), configs.get(0).state.ordinal());
        payload.put(decode(""), rectToJson(rects.get(0).getRect()));
        payload.put(ExpirableValue.decode(""), session.hasCrashInfo());
        payload.put(decode(""), duration);
        payload.put(ExpirableValue.decode(""), session.getActiveDuration());
        payload.put(decode(""), JsonUtils.iterableToJsonArray(store.layers));

        List<ScreenChangeRecord> screenChanges = store.screenChanges;

        if (!screenChanges.isEmpty()) {
            // Sorts the store's own list in place, so the store keeps the new order and the
            // adjusted first start time as well.
            Collections.sort(screenChanges, (lhs, rhs) -> compareByTimestamp(lhs, rhs));

            ScreenChangeRecord first = screenChanges.get(0);
            if (first.getStartTime() <= 100) {
                // A first start time of 100 ms or less is reported as 0.
                first.setStartTime(0);
            }
        }
        payload.put(ExpirableValue.decode(""), JsonUtils.iterableToJsonArray(screenChanges));
        payload.put(decode(""), JsonUtils.iterableToJsonArray(store.screenChangeEvents));
        // Gestures of kind NONE are filtered out before each remaining one is mapped to JSON.
        payload.put(ExpirableValue.decode(""), JsonUtils.mapToJsonArray(CollectionUtils.filter(store.touchGestureEvents, g -> isValidTouchAction(g)), event -> JsonUtils.gestureBroadcastToJson(event)));
        payload.put(decode(""), JsonUtils.mapToJsonArray(store.actionEvents, event -> JsonUtils.actionBroadcastToJson(event)));
        payload.put(ExpirableValue.decode(""), displayConfigsJson);
        payload.put(decode(""), displayRectsJson);
        // The intermediate flag is passed on to takeEntries as well.
        payload.put(ExpirableValue.decode(""), JsonUtils.iterableToJsonArray(ThirdPartyIds.getInstance().takeEntries(intermediate).values()));
        payload.put(decode(""), JsonUtils.mapToJsonArray(store.observers, event -> JsonUtils.layerBroadcastToJson(event)));

        List<SessionEvent> sessionEvents = session.getEvents();
        JSONArray sessionEventsJson = new JSONArray();

        // Session events are serialized in the order getEvents returns them.
        for (SessionEvent sessionEvent : sessionEvents) {
            sessionEventsJson.put(sessionEvent.toJson());
        }

        payload.put(ExpirableValue.decode(""), sessionEventsJson);

        // Only a final payload carries this flag set to true; intermediate payloads omit the key.
        if (!intermediate) {
            payload.put(decode(""), true);
        }

        // The batch number and the raw start and last-activity times are added only when the queue
        // reports a current batch above 0.
        if (EventQueue.getInstance().getCurrentBatch() > 0) {
            payload.put(ExpirableValue.decode(""), EventQueue.getInstance().getCurrentBatch());
            payload.put(decode(""), sessionStartTime);
            payload.put(ExpirableValue.decode(""), lastActivityTime);
        }

        // The dropped count is included only when it is above 0.
        if (EventQueue.getInstance().getDroppedCount() > 0) {
            payload.put(decode(""), EventQueue.getInstance().getDroppedCount());
        }

        if (!StringUtils.isBlank(session.getUserId())) {
            payload.put("", session.getUserId());
        }

        if (deviceInfo != null) {
            payload.put(ExpirableValue.decode(""), deviceInfo.toJson());
        }

        // This is the reporter's own userId from setUserId, separate from the session's user id
        // written above.
        if (!StringUtils.isBlank(userId)) {
            payload.put(decode(""), userId);
        }

        // Recorded touch gestures are included only when the config's isAllowRoaming flag is set;
        // each is timed from the session's resume.
        if (cs.isAllowRoaming()) {
            List<TouchSnapshot> touchGestures = store.touchGestures;
            payload.put(ExpirableValue.decode(""), JsonUtils.mapToJsonArray(touchGestures, snapshot -> serializeGesture(session, snapshot)));
        }

        if (session.hasCrashInfo()) {
            payload.put(decode(""), session.getCrashInfo().toJson());
        }

        if(cs.isBatchUploads()){
            // Adding batched counters information in upload.
            payload.put(ExpirableValue.decode(""), CounterRegistry.toJson(CounterRegistry.getInstance().drainCounters(intermediate)));
        }

        String json = payload.toString();

        // Logged at level 1 for intermediate payloads and 0 for final ones.
        Logger.logFormatted(intermediate ? 1 : 0, decode(""), json);

        // && binds tighter than ||, so this reads (final and auto-retry) or (intermediate and
        // network enabled); for example an intermediate payload with network disabled returns the
        // plain json.
        if (!intermediate && OfflineController.getInstance().isAutoRetry()
                || intermediate && OfflineController.getInstance().isEnableNetwork()) {
            return StringUtils.shiftChars(json, -1);
        } else {
            return json;
        }
    }

    void setCrashInfo(CrashReport report) {
        crashInfo = report;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Clears per-session queues and activity timing; clearSession calls this when resetState is
     * true.
     */
    void resetSessionState() {
        ThirdPartyIds.getInstance().clear();
        clearEvents();
        lastActivityTime = 0;
        lastUploadTime = 0;
    }

    public void clearSession(boolean resetState) {
        // Zeroing the start time makes getSessionDuration and elapsedSince return -1 until
        // setSessionStartTime is called again.
        sessionStartTime = 0;
        running = false;
        synchronized (displayConfigs) {
            displayConfigs.clear();
        }
        synchronized (screenChanges) {
            screenChanges.clear();
        }
        // Counters are cleared whether or not resetState is set.
        CounterRegistry.getInstance().clear();
        if(resetState) {
            resetSessionState();
        }
    }

    public long getSessionDuration() {
        // Return -1 if the session has not started
        if (sessionStartTime == 0) {
            return -1;
        }

        // Measured on DeviceUtils.getElapsedRealtime, so the start time has to come from the same
        // clock for the difference to mean anything.
        return DeviceUtils.getElapsedRealtime() - sessionStartTime;
    }

    void finishSession() throws JSONException, IOException {
        try {
            Logger.logFine(Logger.LEVEL_DEBUG, decode(""));
        } finally {
            // In finally so the session is cleared, with a full reset, even if logging throws.
            clearSession(true);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public String getUserId() {
        return userId;
    }

    public void recordActivity() {
        // Read by timeSinceLastActivity and written into payloads that carry a batch number.
        lastActivityTime = DeviceUtils.getElapsedRealtime();
    }

    public File createSessionFile(StoredSession session, String apiKey, boolean complete) throws IOException {
        Session sessionInfo = session.getSession();
        // The third argument is the inverse of complete; the file is written through the session's
        // SDK storage under the API key and the session's config name.
        return sessionInfo.getSdkSession().getStorage().writeNamedFile(apiKey, sessionInfo.getConfigName(), !complete);
    }

    /**
     * Counts capacity units for addEvent's limit: 1 for an event with null properties, otherwise
     * its property count, so an empty map counts 0.
     */
    protected int countEvents() {
        int count = 0;
        synchronized (events) {
            for (AnalyticsEvent event : events) {
                if (event.getProperties() == null) {
                    // An event without properties counts as one.
                    count += 1;
                } else {
                    // Otherwise count one per property.
                    count += event.getProperties().size();
                }
            }
        }

        return count;
    }

    public void setSessionStartTime(long time) {
        sessionStartTime = time;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public static String decode(Object value) {
        // The argument is cast to String, so any other type throws ClassCastException.
        String str = (String) value;
        int n = str.length();
        char[] c = new char[n];
        // Walks from the last character backward, XORing characters alternately with 0x36 and
        // 0x62; XOR is its own inverse, so applying this twice returns the input.
        while (true) {
            if (--n < 0) break;
            c[n] = (char) (str.charAt(n) ^ 0x36);
            if (--n < 0) break;
            c[n] = (char) (str.charAt(n) ^ 0x62);
        }
        return new String(c);
    }
}
