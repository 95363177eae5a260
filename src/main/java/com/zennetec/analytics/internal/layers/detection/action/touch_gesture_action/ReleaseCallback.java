/*
 * Callback attached to a re-posted touch; on cancellation it removes itself from the owning
 * detector's pending set.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import com.zennetec.analytics.internal.utils.broadcasts.Callback;

final class ReleaseCallback extends Callback {

    final PendingTouchTask task;

    ReleaseCallback(PendingTouchTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.listener.detector.pendingRunnables.remove(this);
    }
}
