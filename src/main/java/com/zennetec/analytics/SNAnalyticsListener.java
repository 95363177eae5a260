package com.zennetec.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Callbacks of the SDK to the app, delivered on {@link SNAnalytics#SDK_CALLBACKS_HANDLER}.
 */
public interface SNAnalyticsListener
{
    /**
     * @return {@code false} to keep a session from starting.
     */
    default boolean onSNAnalyticsSessionStarting()
    {
        return true;
    }

    void onSNAnalyticsSessionStarted( String sessionId );

    /**
     * @return {@code false} to keep the session from ending.
     */
    default boolean onSNAnalyticsSessionEnding( String sessionId )
    {
        return true;
    }

    void onSNAnalyticsSessionEnded( String sessionId );

    /**
     * @return The name to record the detected screen under; blank to drop it.
     */
    String onSNAnalyticsScreenDetected( String name, WeakReference<Activity> activity, WeakReference<Fragment> fragment );
}
