/*
 * Deferred task for one dispatched touch. When it runs while still in the detector's pending set,
 * it marks its GestureInfo cancelled and posts it again with a ReleaseCallback bound to itself.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.utils.SafeTask;

final class PendingTouchTask extends SafeTask {

    final GestureInfo event;
    final TouchEventListener listener;

    PendingTouchTask(TouchEventListener listener, GestureInfo event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void execute() {
        if (!listener.detector.pendingRunnables.contains(this))
            return;

        event.setCancelled(true);
        listener.detector.postEvent(event, new ReleaseCallback(this));
    }
}
