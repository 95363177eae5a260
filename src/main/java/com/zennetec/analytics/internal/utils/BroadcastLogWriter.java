/*
 * Records each event delivered on the event bus as one comma-separated row in a temp file under
 * the application's cache directory, and also writes a warning log line for it. The constructor
 * gives each known event class a column index, with related classes sharing one, and writes the
 * header. logBroadcast, reached through onBroadcast and onStickyBroadcast, builds a row holding
 * the event itself plus the names of events currently sticky on the registry. File writes are
 * posted to the supplied handler, so they run on that handler's thread in post order.
 * AppContextHolder must already hold a context, because the cache directory comes from it.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.api.broadcasts.BareBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.DescribedBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.EnabledBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.MarkerBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.PlainBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.PropertiesBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SdkBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TextBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ValueBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCounterBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.SessionStoreHolder;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.broadcasts.StickyListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;

/**
 * The type Broadcast log writer.
 *
 *
 */
public final class BroadcastLogWriter implements StickyListener<Event> {

    /**
     * The Class ids.
     */
    ConcurrentHashMap<Class, Integer> classIds = new ConcurrentHashMap<>();
    /**
     * The Next id.
     */
    int nextId = 0;

    /**
     * The Date format.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(TapDetector.decryptString(""));
    /**
     * The Writer.
     */
    BufferedWriter writer;
    /**
     * Queried for the sticky events of each mapped class every time a row is built.
     */
    private final EventBus registry;
    /**
     * Thread on which every row is written; only the constructor's header writes happen on the
     * caller's thread.
     */
    private Handler handler;

    /**
     * Instantiates a new Broadcast log writer.
     *
     * @param registry the registry
     * @param handler  the handler
     * @throws IOException the io exception
     */
    public BroadcastLogWriter(final EventBus registry, final Handler handler) throws IOException {
        String tempFileString = OfflineController.xorDecode("");
        File file =
            File.createTempFile(tempFileString,
                        TapDetector.decryptString(""), AppContextHolder.getApplication().getCacheDir());

        // The writer is kept for the object's lifetime, and every row goes through it.
        writer = new BufferedWriter(new FileWriter(file));
        writer.write(OfflineController.xorDecode(""));
        // Each block below maps a group of classes to the current nextId, writes that group's
        // header segment, then advances nextId, so classes in one block share a column; the six
        // blocks leave nextId at 6, using indexes 0 through 5.
        classIds.put(SdkBroadcast.class, nextId);
        classIds.put(NamedEventBroadcast.class, nextId);
        classIds.put(PlainBroadcast.class, nextId);
        classIds.put(DescribedBroadcast.class, nextId);
        classIds.put(MarkerBroadcast.class, nextId);
        classIds.put(BareBroadcast.class, nextId);
        classIds.put(EnabledBroadcast.class, nextId);
        classIds.put(TrackingLevelBroadcast.class, nextId);
        classIds.put(TextBroadcast.class, nextId);
        classIds.put(PropertiesBroadcast.class, nextId);
        nextId++;


        writer.write(TapDetector.decryptString(""));
        classIds.put(SdkChangedBroadcast.class, nextId);
        classIds.put(LifecycleBroadcast.class, nextId);
        nextId++;

        writer.write(OfflineController.xorDecode(""));
        classIds.put(UserBroadcast.class, nextId);
        nextId++;

        writer.write(TapDetector.decryptString(""));
        classIds.put(SessionChangeBroadcast.class, nextId);
        classIds.put(SessionInfoBroadcast.class, nextId);
        nextId++;

        writer.write(OfflineController.xorDecode(""));
        classIds.put(SessionCounterBroadcast.class, nextId);
        // Two distinct SessionBroadcast classes from different packages are used by qualified
        // name; this one gets column 4 and the other gets column 5.
        classIds.put(com.zennetec.analytics.internal.layers.network.broadcasts.SessionBroadcast.class, nextId);
        classIds.put(SessionStoreHolder.class, nextId);
        nextId++;

        writer.write(TapDetector.decryptString(""));
        classIds.put(ElapsedBroadcast.class, nextId);
        classIds.put(com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast.class, nextId);
        classIds.put(GestureEvent.class, nextId);
        classIds.put(GestureInfo.class, nextId);
        classIds.put(ValueBroadcast.class, nextId);
        classIds.put(FlagBroadcast.class, nextId);
        classIds.put(CrashBroadcast.class, nextId);
        nextId++;
        // Ends the header row before any event row is written.
        writer.newLine();
        this.registry = registry;
        this.handler = handler;
    }

    /**
     * Flushes after every row so the file reflects each event posted so far; an IOException is
     * printed and dropped, so the handler task ends normally and later rows are still attempted.
     */
    private void writeLine(final String text) {
        try {
            writer.write(text);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sanitize string.
     *
     * @param src the src
     * @return the string
     */
    public String sanitize(final String src) {
        // Applies two regex replacements in turn to the event text before it goes into a column;
        // replaceAll treats the first argument of each as a pattern, and a null src throws.
        return  src.replaceAll(OfflineController.xorDecode(""), TapDetector.decryptString(""))
                .replaceAll(OfflineController.xorDecode(""), TapDetector.decryptString(""));
    }

    /**
     * Log broadcast.
     *
     * @param event  the event
     * @param sticky the sticky
     * @throws IOException the io exception
     */
    protected void logBroadcast(final Event event, final boolean sticky) throws IOException {
        // Lookup uses the exact runtime class, so a subclass of a mapped class is not matched and
        // gets a column of its own.
        Class cls = event.getClass();
        int id;
        if (classIds.containsKey(cls)) {
            id = classIds.get(cls);
        } else {
            // Unmapped class: for example, the first one seen gets index 6 and nextId becomes 7,
            // so it and every later row carry seven columns; that class keeps index 6 for all
            // later events.
            id = nextId;
            classIds.put(cls, id);
            nextId++;
        }

        // One slot for each column known so far, each pre-filled so that the += appends below
        // never start from null.
        String[] fields = new String[nextId];
        Arrays.fill(fields, "");

        // For every mapped class, the names of its sticky events are appended to that class's
        // column, so classes that share a column have their names run together in it.
        for (Class lookupCls : CollectionUtils.copySet(classIds.keySet())) {
            List<Event> stickies = registry.getStickies(lookupCls);
            for (Event stickyEvent : stickies) {
                // Skips the event being logged when it is itself sticky, so it appears only once,
                // in the entry built below.
                if (stickyEvent.equals(event)) {
                	continue;
                }
                fields[classIds.get(lookupCls)] +=
                    OfflineController.xorDecode("") + stickyEvent.getClass().getSimpleName() + TapDetector.decryptString("");
            }
        }

        // The event's own column gets a marker chosen by isDelivered, then its sanitized text, a
        // separator, and any sticky names already gathered for that column.
        fields[id] = (event.isDelivered() ? OfflineController.xorDecode("") : TapDetector.decryptString("")) + sanitize(event.toString()) + OfflineController.xorDecode(
            "") + fields[id];

        // Row layout: formatted timestamp, a separator, thread name, a comma, then all columns
        // joined.
        String line = new StringBuilder()
            .append(dateFormat.format(event.getTimestamp()))
            .append(TapDetector.decryptString(""))
            .append(event.getThreadName())
            .append(',')
            .append(StringUtils.joinArray(fields, OfflineController.xorDecode("")))
            .toString();

        // Objects.hash with a single argument returns 31 + event.hashCode(). The text here is the
        // raw toString, not the sanitized one.
        String logMessage = new StringBuilder()
            .append(Objects.hash(event))
            .append(TapDetector.decryptString(""))
                .append(event.toString())
                .toString();
        // Sticky deliveries get an extra suffix so they can be told apart from normal ones in the
        // log.
        Logger.warn(OfflineController.xorDecode(""), sticky ? new StringBuilder().append(logMessage).append(TapDetector.decryptString(
            "")).toString()
                : logMessage);
        // The row, including the sticky snapshot taken above, is built on the calling thread; only
        // the file write is deferred to the handler's thread.
        handler.post(() -> writeLine(line));


    }

    /**
     * Both callbacks go to logBroadcast and differ only in the sticky flag, which changes only the
     * log message suffix.
     */
    @Override
    public void onBroadcast(Event event) throws Exception {
        logBroadcast(event, false);
    }

    @Override
    public void onStickyBroadcast(Event event) throws Exception {
        logBroadcast(event, true);
    }
}
