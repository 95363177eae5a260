package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Tracks the activities and fragments of the app and forwards their lifecycle to the registered
 * {@link ActivityFragmentCallbacks}.
 */
public interface ActivityHost {

    /**
     * @return The last created activity, or {@code null}.
     */
    Activity getActivity();

    /**
     * @return The last started fragment, or {@code null}.
     */
    Fragment getFragment();

    /**
     * @return The last started activity, or {@code null} once it stopped.
     */
    Activity getVisibleActivity();

    void register(ActivityFragmentCallbacks callbacks);

    void unregister(ActivityFragmentCallbacks callbacks);
}
