/*
 * Feeds dispatched touches into the detector. Each dispatch is copied, converted to a GestureInfo,
 * given a PendingTouchTask and posted; the matching result marks it handled and schedules the
 * task.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;
import com.zennetec.analytics.internal.utils.ThreadUtils;

final class TouchEventListener extends WindowEventListener {


    final TouchDetector detector;

    TouchEventListener(TouchDetector detector, DetectionHost host) {
        super(host);
        this.detector = detector;
    }


    @Override
    public void onTouchDispatched(MotionEvent event, View targetView, long userData) {

        // Copied because the framework may reuse the dispatched event; GestureEventDetector
        // recycles these copies when a gesture ends.
        MotionEvent newEvent = MotionEvent.obtain(event);
        detector.eventTime = userData;

        detector.currentEvent = detector.createTouchEvent(newEvent);
        detector.pendingTask = new PendingTouchTask(this, detector.currentEvent);
        detector.pendingRunnables.add(detector.pendingTask);
        detector.postQuietly(detector.currentEvent);
    }

    @Override
    public void onTouchResult(MotionEvent event, boolean handled, long userData) {
        // userData ties the result to the latest dispatch, so results for any earlier touch are
        // ignored.
        if (userData == detector.eventTime) {
            detector.currentEvent.setHandled(handled);
            ThreadUtils.post(detector.pendingTask);
        }
    }
}
