package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureState;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Detects touch events, buffers them into {@link GestureEvent}s and posts them to the bus.
 */

public final class GestureEventDetector extends DetectionLayer {

    public static final String TAG = "GestureDetector";

    private final GestureHandler dispatcher;
    /**
     * All events after the touch down through touch move / touch up.
     * Used to generate touch gestures.
     */
    GestureEvent currentGesture;

    /**
     * @param broadcastAdapter Used to send {@link GestureEvent} broadcasts.
     */
    public GestureEventDetector(EventBus broadcastAdapter) {
        super(broadcastAdapter);
        this.dispatcher = new GestureHandler(this);
    }

    private void onEventEnded(GestureInfo event) {
        // If this is the same event we're building a gesture for and its complete we need to create the gesture obj
        if (this.currentGesture != null && this.currentGesture.getInfo() == event) {
            if (this.currentGesture.gestureState == GestureState.CANCELLED ||
                    event.getMotionEvent().getActionMasked() == MotionEvent.ACTION_UP
                    || event.getMotionEvent().getActionMasked() == MotionEvent.ACTION_CANCEL) {

                endGesture();
            }
        }
    }

    private void updateGesture(GestureInfo event) {
        if (this.currentGesture == null)
            this.currentGesture = new GestureEvent();

        this.currentGesture.addInfo(event);

        // Send a notification that the gesture is updating
        this.postQuietly(this.currentGesture);
        if (this.currentGesture.gestureState == GestureState.STARTED) {
            this.currentGesture.gestureState = GestureState.CHANGED;
        }

        dispatcher.handleTouch(event);
    }

    private void endGesture() {
        this.currentGesture.gestureState = GestureState.ENDED;

        // Let the dispatcher send the event
        this.postQuietly(this.currentGesture);

        // Then recycle all of the touch events we're holding
        try {
            for (GestureInfo ti : this.currentGesture)
                ti.getMotionEvent().recycle();
        } catch (Exception ignored) {
            AnalyticsLog.logException(ignored, SdkPreferences.decode(""));
        } finally {
            this.currentGesture = null;
        }
    }

    public void handleTouch(GestureInfo event) {
        if (event.isEnded())
            onEventEnded(event);
        else
            updateGesture(event);
    }

    @Override
    protected void subscribeToBroadcasts() {
        subscribeWithPriority(GestureInfo.class, this::handleTouch, Integer.MAX_VALUE);
    }
}
