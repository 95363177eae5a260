package com.zennetec.analytics.internal.layers.detection;

import android.app.Activity;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.utils.ThreadUtils;

final class ActivityLifecycleListener extends ActivityFragmentCallbacks {

    final ForegroundDetector owner;

    ActivityLifecycleListener(ForegroundDetector owner, ActivityHost activityHost) {
        super(activityHost);

        this.owner = owner;
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (owner.startedCount == 0 && !owner.foreground) {
            owner.setForeground(true);
        }

        owner.startedCount += 1;

        // Prevent `.stopTask` from running if ACT1->ACT2 so that we don't lose the foreground state
        // unnecessarily.
        ThreadUtils.removeFromMain(owner.stopTask);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        owner.startedCount -= 1;

        // Delayed so that a following activity start can cancel the background check
        ThreadUtils.postDelayed(owner.stopTask, 700L);
    }
}
