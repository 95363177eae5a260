/*
 * Converts Android MotionEvents into GestureInfo records and gives each finger a numeric id that
 * stays the same from its down to its up. Each pointer is stamped with the enabled flag from the
 * latest LevelBroadcast. It creates the hooks that feed it touches and shares currentEvent,
 * eventTime, pendingTask and pendingRunnables with TouchEventListener, PendingTouchTask and
 * ReleaseCallback. On a CrashBroadcast it drains the pending tasks, and on a session pause or end
 * it blocks until the main handler is idle.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.os.Handler;
import android.view.MotionEvent;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.base.ViewRegistry;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.SafeTask;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public final class TouchDetector extends DetectionLayer {

    public static final String TAG = "TouchDetector";
    private static final String FAILURE_TAG = "TOUCH_DETECTOR";

    /**
     * Copied from each LevelBroadcast; false until the first one arrives.
     */
    private boolean enabled;
    /**
     * Pre-incremented, so the first id is 1 and 0 marks an unassigned slot. After 32767 ids the
     * short wraps negative, and those ids fail the id > 0 checks.
     */
    private short nextPointerId = 0;
    /**
     * Indexed by Android pointer id; ids 10 and above have no slot and map to -1. Slots are never
     * cleared, so each keeps its id until the next down on that pointer.
     */
    private short[] pointerIds = new short[10];

    private Handler touchHandler;
    private final DetectionHost gestureHandler;
    private final ViewRegistry viewRegistry;


    /**
     * Latest touch and its deferred task, written by TouchEventListener and read back when the
     * dispatch result arrives; pendingRunnables holds the tasks still allowed to run.
     */
    GestureInfo currentEvent;
    long eventTime;
    SafeTask pendingTask;
    Set<Runnable> pendingRunnables = new HashSet<>();


    public TouchDetector(Handler touchHandler, EventBus broadcastAdapter, DetectionHost gestureHandler, ViewRegistry viewRegistry) {
        super(broadcastAdapter);
        this.touchHandler = touchHandler;
        this.gestureHandler = gestureHandler;
        this.viewRegistry = viewRegistry;
    }

    private void onEnabledUpdated(LevelBroadcast levelBroadcast) {
        this.enabled = levelBroadcast.hasLevel();
    }

    /**
     * On the main thread, waits for touchHandler to go idle, then runs every pending task from an
     * array copy, so a task that changes the set while running does not disturb the loop. On any
     * other thread it only waits for the main handler.
     */
    private void dispatchPendingTouches(@SuppressWarnings("unused") CrashBroadcast event) {
        Logger.debug(TAG, ViewReflection.decodeString("") + Thread.currentThread().getName());

        Logger.debug(TAG, SdkPreferences.decode("") + pendingRunnables.size());

        if (ThreadUtils.isOnMainThread()) {
            try {
                ThreadUtils.awaitIdle(touchHandler);
            } catch (Exception ignored) {
                Logger.debug(FAILURE_TAG, ViewReflection.decodeString(""));
            }

            int count = pendingRunnables.size();
            Runnable[] runnables = pendingRunnables.toArray(new Runnable[count]);

            for (Runnable r : runnables) {
                r.run();
            }
        } else {
            try {
                // Wait to take an idle from the main handler to wait for all pending touches to be added to current touches
                ThreadUtils.awaitIdle(ThreadUtils.mainHandler);
            } catch (InterruptedException | TimeoutException e) {
                AnalyticsLog.logException(e, SdkPreferences.decode(""));
            }
        }

        Logger.debug(TAG, ViewReflection.decodeString(""));
    }

    /**
     * Does nothing once the session is ended. For an ENDED or PAUSED state it blocks until the
     * main handler is idle, logging and ignoring interruption or timeout.
     */
    private void onSessionStateChanged(SessionChangeBroadcast event) {
        if (event.session.isEnded())
            return;

        if (event.info == SessionState.ENDED || event.info == SessionState.PAUSED) {
            try {
                ThreadUtils.awaitIdle(ThreadUtils.mainHandler);
            } catch (InterruptedException | TimeoutException e) {
                AnalyticsLog.logException(e, SdkPreferences.decode(""));
            }
        }
    }

    /**
     * Example: finger 0 goes down and slot 0 gets 1; finger 1 goes down and slot 1 gets 2; finger
     * 0 lifts and goes down again and slot 0 becomes 3. Pointer ids of 10 or more return -1 and
     * store nothing.
     */
    private short assignPointerId(int pointerId) {
        if (pointerId >= pointerIds.length)
            return -1;

        pointerIds[pointerId] = ++nextPointerId;
        return nextPointerId;
    }

    short getPointerId(int pointerId) {
        if (pointerId >= pointerIds.length)
            return -1;

        return pointerIds[pointerId];
    }

    public GestureInfo createTouchEvent(MotionEvent event) {

        GestureInfo touchEvent = new GestureInfo(event);

        TouchPhase phase = TouchPhase.MOVE;
        short id = 0;
        // The cast truncates the fraction and wraps values outside the short range; for moves,
        // each pointer's own coordinates replace these below.
        short x = (short) event.getX(event.getActionIndex());
        short y = (short) event.getY(event.getActionIndex());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                phase = TouchPhase.DOWN;
                id = assignPointerId(event.getPointerId(event.getActionIndex()));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Add every tracked pointer of the move
                short[] ids = new short[event.getPointerCount()];

                for (int i = 0; i < event.getPointerCount(); i++) {
                    id = getPointerId(event.getPointerId(i));
                    ids[i] = id;

                    // Skips pointers with no assigned id (0) or no slot (-1).
                    if (id > 0) {
                        x = (short) event.getX(i);
                        y = (short) event.getY(i);

                        touchEvent.addPointer(id, x, y, phase, enabled);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                phase = TouchPhase.DOWN;
                id = assignPointerId(event.getPointerId(event.getActionIndex()));
                break;
            }
            case MotionEvent.ACTION_UP: {
                phase = TouchPhase.UP;
                id = getPointerId(event.getPointerId(event.getActionIndex()));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                phase = TouchPhase.UP;
                id = getPointerId(event.getPointerId(event.getActionIndex()));
                break;
            }
        }

        // Moves were already added in the loop, and unhandled actions such as ACTION_CANCEL keep
        // phase MOVE, so they yield a GestureInfo with no pointers.
        if (phase != TouchPhase.MOVE && id > 0) {
            touchEvent.addPointer(id, x, y, phase, enabled);
        }

        return touchEvent;
    }

    @Override
    public LifecycleHook[] createHooks() {
        return new LifecycleHook[]{
                new TouchEventListener(this, gestureHandler),
                new InnerTouchHandler(this, viewRegistry)
        };
    }

    @Override
    protected void subscribeToBroadcasts() {
        super.subscribeToBroadcasts();
        TouchDetector outer = this;
        subscribe(LevelBroadcast.class, this::onEnabledUpdated);
        subscribeOnHandler(CrashBroadcast.class, (CrashBroadcast evt) -> outer.dispatchPendingTouches(evt), null, 2147483647);
        subscribeOnHandler(SessionChangeBroadcast.class, (SessionChangeBroadcast event) -> outer.onSessionStateChanged(event), null, 2147483647);
    }
}
