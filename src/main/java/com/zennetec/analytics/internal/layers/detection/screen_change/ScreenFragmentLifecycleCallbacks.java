/*
 * Forwards activity and fragment lifecycle callbacks to ScreenChangeDetector according to
 * ConfigFlags.configMode. In FRAGMENT_API or VIEW_STATE mode a fragment becoming visible is
 * reported, and in ON_RESUME mode a fragment resuming is reported. Every activity start goes to
 * reportScreen, which applies its own gates. Hiding or pausing any fragment clears the detector's
 * remembered fragment.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.ConfigMode;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.utils.observables.Observable;

final class ScreenFragmentLifecycleCallbacks extends ActivityFragmentCallbacks {
    final ScreenChangeDetector detector;

    ScreenFragmentLifecycleCallbacks(ScreenChangeDetector screenChangeDetector, ActivityHost activityHost) {
        super(activityHost);
        this.detector = screenChangeDetector;
    }

    @Override
    public void onFragmentHidden(FragmentManager fm, Fragment fragment) {
        // Clears it whichever fragment was hidden, so checkScreenChange then falls back to the
        // host's fragment.
        detector.fragmentRef = null;
    }

    @Override
    public void onFragmentVisible(FragmentManager fm, Fragment fragment) {
        Observable<ConfigMode> configModeValue = ConfigFlags.configMode;
        // Both FRAGMENT_API and VIEW_STATE report on visibility; other modes ignore visibility
        // here.
        if (configModeValue.getValue() == ConfigMode.FRAGMENT_API || configModeValue.getValue() == ConfigMode.VIEW_STATE) {
            detector.onFragmentVisible(fragment);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Reports the activity with no fragment; in DISABLED mode this still passes when retry is
        // on.
        detector.reportScreen(activity, null);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
        super.onFragmentPaused(fm, fragment);
        detector.fragmentRef = null;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        if (ConfigFlags.configMode.getValue() == ConfigMode.ON_RESUME) {
            detector.onFragmentVisible(fragment);
        }
    }
}
