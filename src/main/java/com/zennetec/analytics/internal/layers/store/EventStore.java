/*
 * Routes session broadcasts into a SessionStore, batches saves through a buffered scheduler, and
 * writes session payloads to files on a work handler. replace() records a broadcast in the store
 * and, when the session qualifies, queues the store on the scheduler, which later calls
 * saveWithoutCallback; saveSession builds the payload on the calling thread and posts persistFile
 * to workHandler. storeAsync and store first drain the scheduler through waitForPending, then
 * either run a crash-flagged save with a callback or post log deletion. dispatch must run before
 * load for the sticky bus lookups to succeed; otherwise load falls back to defaults.
 */
package com.zennetec.analytics.internal.layers.store;

import android.content.Context;
import android.os.Handler;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.RectBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ValueBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Awaitable;
import com.zennetec.analytics.internal.utils.Constants;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewHitTester;
import com.zennetec.analytics.internal.utils.functional.Consumer;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public final class EventStore implements BroadcastStore<SessionStore> {

    private static final String EMPTY = "";

    private final Handler workHandler;
    /**
     * Built over saveWithoutCallback and mainHandler, so stores queued by scheduleFlush are saved
     * as non-crash payloads with no callback; waitForPending resets and awaits it before final
     * saves.
     */
    private final Awaitable<SessionStore> scheduler;

    /**
     * Set only by dispatch; while it is null, every sticky lookup in load throws inside its try
     * and takes the fallback branch.
     */
    private SessionStoreManager provider;
    private Handler mainHandler;

    public EventStore(Handler mainHandler, Handler workHandler) {
        this.mainHandler = mainHandler;
        this.workHandler = workHandler;
        scheduler = ThreadUtils.createBufferedObservable(
                this::saveWithoutCallback, mainHandler, true, 5000);
    }

    /**
     * Saves the launcher icon through the session storage under a name formatted with the host
     * name; any exception is only logged, so a failed icon never stops the file write that
     * follows.
     */
    private void attachAppIcon(SdkContext session) {
        try {
            Context context = AppContextHolder.getApplication();
            session.getStorage().saveDrawable(
                    String.format(Observable.decode(""), OfflineController.getInstance().getHostName()),
                    context.getApplicationInfo().loadIcon(context.getPackageManager()));
        } catch (Exception e) {
            AnalyticsLog.logException(e, OfflineConfigManager.decodeString(""));
        }
    }

    private void saveWithoutCallback(SessionStore store) {
        saveSession(store, false, null);
    }

    /**
     * Runs on workHandler once persistFile has a file; the file is kept in store.directory, and
     * the callback runs only for a non-null file, otherwise a warning is logged and the callback
     * is dropped.
     */
    private static void onFileReady(SessionStore store, Runnable callback, File file) {
        store.directory = file;
        SessionReporter.getInstance().clearSession(true);
        if (store.directory != null) {
            if (callback != null) {
                callback.run();
            }
        } else {
            Logger.warn(EMPTY,
                    Observable.decode(""));
        }
    }

    /**
     * Deletes the logs stored under the session's config name through the SDK session storage.
     */
    private static void notifyEnd(SessionStore store) {
        Session session = store.getSession();
        session.getSdkSession().getStorage()
                .deleteLogs(session.getConfigName(), true, true);
    }

    /**
     * Runs on workHandler; when the config tracks retries the icon is saved first. On IOException
     * only a log is written and the callback is skipped, so onFileReady and the caller's callback
     * never run.
     */
    private void persistFile(SessionStore store, String content, boolean isCrash,
                             String type, Consumer<File> callback) {

        if (store.getSession().getConfig().isTrackRetries()) {
            attachAppIcon(store.getSession().getSdkSession());
        }
        try {
            File file = SessionReporter.getInstance().createSessionFile(store, content, isCrash);
            Logger.debug(Observable.decode(""),
                    OfflineConfigManager.decodeString(""),
                    type, Thread.currentThread());
            if (callback != null) {
                callback.accept(file);
            }
        } catch (IOException e) {
            AnalyticsLog.logFormatted(e,
                    Observable.decode(""), type);
        }
    }

    /**
     * Queues only sessions that have a config name, are not yet uploaded and carry no crash info;
     * crashed sessions are left to storeAsync.
     */
    private void scheduleFlush(SessionStore store) {
        Session session = store.getSession();
        if (session.getConfigName() != null
                && !session.getSdkSession().isUploaded() && !session.hasCrashInfo()) {
            scheduler.setResult(1000L, store);
        }
    }

    /**
     * Interrupt or timeout is logged and the caller carries on, so the final save may overlap a
     * scheduled one.
     */
    private void waitForPending() {
        scheduler.reset();
        try {
            scheduler.await();
        } catch (InterruptedException | TimeoutException e) {
            AnalyticsLog.logException(e, OfflineConfigManager.decodeString(""));
        }
    }

    /**
     * Forces isCrash true so the final save goes through the crash payload path, with its file
     * handed to onFileReady.
     */
    private void saveThen(SessionStore store, Runnable callback) {
        saveSession(store, true, file -> onFileReady(store, callback, file));
    }

    private void saveSession(SessionStore store, boolean isCrash,
                             Consumer<File> callback) {

        String type = isCrash
                ? OfflineConfigManager.decodeString("")
                : Observable.decode("");

        try {
            // The payload is built on the calling thread so it reflects the store at call time;
            // only the file write moves to workHandler.
            String content = SessionReporter.getInstance().buildPayload(isCrash, store);
            Logger.debug(OfflineConfigManager.decodeString(""),
                    Observable.decode(""),
                    type, Thread.currentThread());

            ThreadUtils.postChecked(workHandler, () ->
                    persistFile(store, content, isCrash, type, callback));

        } catch (JSONException | IOException e) {
            // On a payload failure nothing is posted, so the file is never written and the
            // callback never runs.
            AnalyticsLog.logFormatted(e, OfflineConfigManager.decodeString(""), type);
        }
    }

    @Override
    public void dispatch(SessionStoreManager provider) {
        this.provider = provider;
    }

    /**
     * Final save path: pending scheduled saves are drained first, then a crash-flagged save is
     * started whose callback fires after the file exists.
     */
    @Override
    public void storeAsync(SessionStore store, Runnable callback) {
        Logger.debug(EMPTY,
                Observable.decode(""), Thread.currentThread().toString());

        waitForPending();

        saveThen(store, callback);

        // With crash info the method blocks until workHandler is idle, giving the posted write a
        // chance to finish before control returns to the caller.
        if (store.getSession().hasCrashInfo()) {
            try {
                ThreadUtils.awaitIdle(workHandler);
            } catch (InterruptedException | TimeoutException e) {
                AnalyticsLog.logException(e, OfflineConfigManager.decodeString(""));
            }
        }
    }

    /**
     * Drains the scheduler, then posts log deletion to workHandler rather than running it on the
     * caller's thread.
     */
    @Override
    public void store(SessionStore store) {
        waitForPending();
        ThreadUtils.postChecked(workHandler, () -> notifyEnd(store));
    }

    @Override
    public void replace(SessionBroadcast broadcast, SessionStore store) {
        Logger.debug(EMPTY,
                OfflineConfigManager.decodeString(""), broadcast);

        // A completed session accepts all nine broadcast kinds; an unknown kind is logged and
        // returns without queueing a save.
        if (store.getSession().isCompleted()) {
            if (broadcast instanceof NamedEventBroadcast) {
                NamedEventBroadcast event = (NamedEventBroadcast) broadcast;
                store.addLayer(broadcast.getTimestamp(), event.getName(),
                        event.getProperties(), event.getSource());
            } else if (broadcast instanceof ScreenChangeEvent) {
                store.receiveScreenChange((ScreenChangeEvent) broadcast);
            } else if (broadcast instanceof ElapsedBroadcast) {
                store.registerObserver((ElapsedBroadcast) broadcast);
            } else if (broadcast instanceof LevelBroadcast) {
                store.addBroadcastEvent((LevelBroadcast) broadcast);
            } else if (broadcast instanceof RectBroadcast) {
                RectBroadcast rect = (RectBroadcast) broadcast;
                store.addDisplayRect(rect.getTimestamp(), rect.getRect());
            } else if (broadcast instanceof ActionRecord) {
                store.addActionEvent((ActionRecord) broadcast);
            } else if (broadcast instanceof GestureEvent) {
                store.addTouchGestureEvent((GestureEvent) broadcast);
            } else if (broadcast instanceof GestureInfo) {
                store.addTouchGestureBatch((GestureInfo) broadcast);
            } else if (broadcast instanceof ValueBroadcast) {
                store.addDisplayConfig(broadcast.getTimestamp(), ((ValueBroadcast) broadcast).getValue());
            } else {
                AnalyticsLog.logException(new RuntimeException(),
                        Observable.decode(""));
                return;
            }
        } else {
            // A session not yet completed takes only named events and screen changes; any other
            // kind returns silently. An ignored screen change is not recorded, yet still reaches
            // scheduleFlush.
            if (broadcast instanceof NamedEventBroadcast) {
                NamedEventBroadcast event = (NamedEventBroadcast) broadcast;
                store.addLayer(broadcast.getTimestamp(), event.getName(),
                        event.getProperties(), event.getSource());
            } else if (broadcast instanceof ScreenChangeEvent) {
                ScreenChangeEvent change = (ScreenChangeEvent) broadcast;
                if (!change.isIgnored()) {
                    store.receiveScreenChange(change);
                }
            } else {
                return;
            }
        }
        scheduleFlush(store);
    }

    @Override
    public SessionStore load(Session session) throws Exception {
        SessionStore store = new SessionStore(session);
        try {
            RectBroadcast rect = provider.getBus()
                    .getSticky(RectBroadcast.class);
            store.addDisplayRect(rect.getTimestamp(), rect.getRect());
        } catch (Exception ignore) {
            // Fallback when no sticky rect exists or provider is unset: timestamp 0 and the
            // current screen bounds.
            store.addDisplayRect(0L, ViewHitTester.getScreenBounds());
        }
        try {
            ValueBroadcast config = provider.getBus()
                    .getSticky(ValueBroadcast.class);
            store.addDisplayConfig(config.getTimestamp(), config.getValue());
        } catch (Exception ignore) {
            // Fallback config value is Constants.UNKNOWN at timestamp 0.
            store.addDisplayConfig(0L, Constants.UNKNOWN);
        }
        try {
            LevelBroadcast logEvent = provider.getBus()
                    .getSticky(LevelBroadcast.class);
            // A level broadcast is added only when present and carrying a level; there is no
            // default value, and a lookup failure is only logged.
            if (logEvent != null && logEvent.hasLevel()) {
                store.addBroadcastEvent(logEvent);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, Observable.decode(""));
        }
        return store;
    }
}
