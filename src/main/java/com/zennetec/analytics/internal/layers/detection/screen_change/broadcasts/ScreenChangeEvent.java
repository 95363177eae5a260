package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;

import java.lang.ref.WeakReference;

/**
 * Broadcast of a detected screen change.
 */
public class ScreenChangeEvent extends SessionBroadcast {

    private final ScreenChangeType type;
    private final String screenName;
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;
    private final boolean userScreen;

    /**
     * @param userScreen Whether the screen was detected, and so may be renamed by the listener.
     */
    public ScreenChangeEvent(ScreenChangeType type, String screenName, WeakReference<Activity> activityRef,
                             WeakReference<Fragment> fragmentRef, boolean userScreen) {
        this.type = type;
        this.screenName = screenName;
        this.activityRef = activityRef;
        this.fragmentRef = fragmentRef;
        this.userScreen = userScreen;
    }

    public ScreenChangeType getType() {
        return type;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isUserScreen() {
        return userScreen;
    }

    /**
     * @return The activity of the screen, if any.
     */
    public WeakReference<Activity> getScreenClass() {
        return activityRef;
    }

    /**
     * @return The fragment of the screen, if any.
     */
    public WeakReference<Fragment> getScreenArguments() {
        return fragmentRef;
    }

    /**
     * @return The time of the change since the start of the session.
     */
    public long getAbsoluteTime() {
        return getStartTime();
    }

    /**
     * @return Whether the change covers the screen only for a while (overlay or transient).
     */
    public boolean isIgnored() {
        return type == ScreenChangeType.OVERLAY || type == ScreenChangeType.TRANSIENT;
    }
}
