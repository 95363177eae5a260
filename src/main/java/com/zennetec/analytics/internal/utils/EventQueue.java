/*
 * Keeps one process-wide buffer of LogEntry records that SDK code adds through enqueue, and that
 * flush hands to the current SDK context's storage together with a batch number. Every queue
 * access happens under the queue's lock, so enqueue, flush, disable and disableAndReset do not
 * interleave. enqueue rejects text when the queue is disabled, when the current batch exceeds a
 * configured limit, when the session reporter is stopped and the queue is over a configured size,
 * or when the text is empty; accepted text is cut to a configured length. flush advances the batch
 * once the sent count reaches a configured threshold, which feeds the batch check in enqueue.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.BuildConfig;
import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsLogLevel;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The type Event queue.
 */

public final class EventQueue {
    /**
     * Created lazily by getInstance, whose class-level lock keeps two threads from each building
     * one.
     */
    private static EventQueue instance;

    private final Queue<LogEntry> queue;
    /**
     * Volatile so that readers outside the lock, such as isEnabled and getCurrentBatch, see the
     * latest values.
     */
    private volatile boolean enabled;
    private volatile long droppedCount;
    private volatile long lastSentCount;
    private volatile long batchId;

    private EventQueue() {
        enabled = false;
        lastSentCount = 0;
        batchId = 1;
        droppedCount = 0;
        this.queue = new LinkedList<>();
        // reset sets enabled to true, so a new instance starts enabled despite the false assigned
        // above.
        reset();
    }

    /**
     * Gets singleton event queue.
     *
     * @return singleton event queue
     */
    public static synchronized EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    /** Resets the Queue*/
    public void reset() {
        // Takes no lock and leaves the queue untouched, so entries already queued survive a reset.
        enabled = true;
        droppedCount = 0;
        batchId = 1;
        lastSentCount = 0;
    }

    /**
     * Get dropped total count
     *
     * @return dropped total
     */
    public long getDroppedCount() {
        return droppedCount;
    }

    /**
     * Remove but doesn't process queue and all the configured data.
     */
    public void disableAndReset() {
        // Unlike disable, queued entries are discarded without being handed to storage.
        synchronized (queue) {
            enabled = false;
            batchId = 1;
            droppedCount = 0;
            lastSentCount = 0;
            clearQueue();
        }
    }

    /** Disable and process queue.
     * @throws IOException when cannot disable
     **/
    public void disable() throws IOException {
        // Stops new entries first, then sends whatever is left; flush re-enters the same lock,
        // which Java allows.
        synchronized (queue) {
            enabled = false;
            flush();
        }
    }

    /**
     * Is enabled boolean.
     *
     * @return true if setup is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /** Flushes the Queue with all stored data.
     * @throws IOException the io exception
     **/
    public void flush() throws IOException {
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }

            // With no current SDK context, flush returns and the entries stay queued for a later
            // flush.
            final SdkContext context = SNAnalytics.currInstanceContext;
            if (context == null) {
                return;
            }

            lastSentCount = context.getStorage().flushQueue(queue, OfflineController.getInstance().getHostName(),
                    batchId);
            // Example: with a threshold of 100, a flush that returns 100 moves batchId from 1 to 2
            // and resets lastSentCount to 0.
            if (lastSentCount >= OfflineController.getInstance().getSessionTimeout()) {
                batchId += 1;
                lastSentCount = 0;
            }
        }
    }

    /**
     * Enqueue.
     *
     * @param data      the data to enqueue
     * @param logEntrySdkLevel the sdk output level
     */
    public void enqueue(final String data, final SNAnalyticsLogLevel logEntrySdkLevel) {
        synchronized (queue) {
            if (!isEnabled()) {
                Logger.logFine(Logger.LEVEL_DEBUG, Observable.decode(""));
                return;
            }
            // Batch check, traced: right after reset, batchId is 1 and lastSentCount is 0, so the
            // current batch is 0.
            if (getCurrentBatch() > OfflineController.getInstance().getMinFreeSpace()) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), data);
                return;
            }
            // The size cap applies only while the session reporter is not running; while it runs,
            // the queue can grow without this limit.
            if (!SessionReporter.getInstance().isRunning()
                    && queue.size() > OfflineController.getInstance().getIdleMs()) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, Observable.decode(""), data);
                return;
            }
            if (data.length() == 0) {
                Logger.logFine(Logger.LEVEL_INFO, BuildConfig.decode(""));
                return;
            }
            // The device's elapsed realtime is captured only when the session duration is
            // negative; otherwise the second time value stays 0.
            long elapsedRealTime = SessionReporter.getInstance().getSessionDuration();
            long flushRealtime = 0;
            if (elapsedRealTime < 0) {
                flushRealtime = DeviceUtils.getElapsedRealtime();
            }
            String entry;

            // Example: with a cap of 10, a 15-character string keeps its first 10 characters and
            // is logged as truncated.
            if (data.length() > OfflineController.getInstance().getEventCap()) {
                entry = data.substring(0, OfflineController.getInstance().getEventCap());
                Logger.logFormatted(Logger.LEVEL_INFO, Observable.decode(""),
                        entry);
            } else {
                entry = data;
            }
            queue.add(new LogEntry(entry, logEntrySdkLevel, elapsedRealTime, flushRealtime));
        }
    }

    /**
     * Increment dropped total.
     */
    public void incrementDropped() {
        droppedCount++;
    }
    /**
     * Get current batch
     *
     */
    public long getCurrentBatch() {
        // Example: batchId 2 with lastSentCount 0 yields 1, the last batch counted; once a flush
        // sets a nonzero count, it yields 2.
        return lastSentCount == 0 ? batchId - 1 : batchId;
    }

    /** Clean the current Queue*/
    private void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }
}
