/*
 * Passes each activity-created callback to the ActivityFragmentCallbacks base class, then detaches
 * from the host the first time an activity is created while DeviceUtils reports initialization.
 * Until then it stays attached and keeps receiving callbacks.
 */
package com.zennetec.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.utils.DeviceUtils;

/**
 * Detaches after an activity is created once {@link DeviceUtils#isInitialized()} holds.
 */
final class ActivityCreatedTracker extends ActivityFragmentCallbacks 
{
    /**
     * Constructor.
     */
    ActivityCreatedTracker(ActivityHost host)
    {
        super( host );
    }

    //====================
    //ActivityFragmentCallbacks
    //====================

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // The base handling runs before the check, so the creation that triggers detaching still
        // reaches the superclass.
        super.onActivityCreated(activity, savedInstanceState);
        if (DeviceUtils.isInitialized())
        {
            detach();
        }
    }
}
