/*
 * Detection layer that tracks whether the app is in the foreground by counting started activities
 * through the lifecycle hook it creates. onStart takes the initial state from the currently
 * visible activity and always broadcasts it. Later changes go through setForeground, which sends a
 * FlagBroadcast only when the value actually flips. The shared stopTask lets a stop be checked
 * after a delay, so a following start can cancel it.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.utils.SafeTask;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * {@link ForegroundDetector}: tracks whether an activity is started and broadcasts foreground changes.
 */
public final class ForegroundDetector extends DetectionLayer {

    boolean foreground = false;

    /**
     * Number of currently started activities.
     */
    int startedCount = 0;

    SafeTask stopTask = new DelayedStopTask(this);

    private final ActivityHost provider;

    public ForegroundDetector(EventBus bus, ActivityHost provider) {
        super(bus);

        this.provider = provider;
    }

    final void setForeground(boolean foreground) {

        if (this.foreground == foreground) {
            return;
        }

        this.foreground = foreground;

        postQuietly(new FlagBroadcast(foreground));
    }

    @Override
    public LifecycleHook[] createHooks() {
        return new LifecycleHook[]{new ActivityLifecycleListener(this, provider)};
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Initial state comes from the currently visible activity
        foreground = provider.getVisibleActivity() != null;
        // A visible activity counts as one started activity, so its later stop brings the count
        // back to 0 instead of below it.
        startedCount = foreground ? 1 : 0;

        postQuietly(new FlagBroadcast(foreground));
    }
}
