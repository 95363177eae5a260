package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;

/**
 * Has the {@link DetectionWrapperImpl} wrap the window of every resumed activity.
 */
final class ActivityWindowTracker extends ActivityFragmentCallbacks {

    final DetectionWrapperImpl wrapper;

    ActivityWindowTracker(DetectionWrapperImpl wrapper, ActivityHost host) {
        super(host);
        this.wrapper = wrapper;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        wrapper.wrapActivityWindow(activity);
    }
}
