package com.zennetec.mobilesky.analytics;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.sdk.analytics.EventTracker;

import javax.inject.Provider;

/**
 * Observes the app's process lifecycle and records a session start each time the app comes to the
 * foreground and a session end each time it goes to the background. The tracker is resolved on
 * each event, not at construction.
 */
public class ApplicationLifecycleAnalytics implements DefaultLifecycleObserver {

    private final LifecycleOwner lifecycleOwner;
    private final Provider<EventTracker> analyticsProvider;

    public ApplicationLifecycleAnalytics(LifecycleOwner lifecycleOwner, Provider<EventTracker> analyticsProvider) {
        this.lifecycleOwner = lifecycleOwner;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        EventTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.logSessionStart();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        EventTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.logSessionEnd(EventTracker.SessionEndReason.APP_BACKGROUNDED);
        }
    }
}
