/*
 * Static helpers that lock an activity to its current screen rotation when the fragment is an
 * OrientationAwareFragment and release the lock otherwise; applyOrientation also marks LoadingView
 * fragments busy.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.upload.LoadingView;
import upload.OrientationAwareFragment;

public class OrientationUtils {
    public static void applyOrientation(final Fragment fragment, final FragmentActivity activity) {
        setOrientation(fragment, activity);

        // Runs even when the activity is null and setOrientation returned early.
        if(fragment instanceof LoadingView) {
            ((LoadingView)fragment).setBusy(true);
        }
    }

    public static int getOrientationForRotation(WindowManager windowManager) {
        // Maps the display rotation to the matching fixed orientation, so ROTATION_270 gives
        // reverse landscape; ROTATION_0 and any other value fall to portrait.
        switch ((windowManager.getDefaultDisplay().getRotation())) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    public static void setOrientation(Fragment fragment, Activity activity) {
        if (activity == null) return;

        // SCREEN_ORIENTATION_UNSPECIFIED lets the system choose again, releasing an earlier lock.
        final int orientation = fragment instanceof OrientationAwareFragment
                ? getOrientationForRotation(activity.getWindowManager())
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        activity.setRequestedOrientation(orientation);
    }
}
