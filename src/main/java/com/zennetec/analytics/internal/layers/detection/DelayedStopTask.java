/*
 * Delayed check that moves ForegroundDetector to the background only if no activity is started at
 * the moment the task fires.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.internal.utils.SafeTask;

final class DelayedStopTask extends SafeTask {

    final ForegroundDetector owner;

    DelayedStopTask(ForegroundDetector owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (owner.startedCount == 0) {
            owner.setForeground(false);
        }
    }
}
