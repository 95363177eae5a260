/*
 * Fragment callback that reports the title of a recently selected menu item when a DialogFragment
 * resumes. The title is read from the tracker's expiring cache, so a dialog opened from a menu
 * item is linked to that item.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;

final class MenuDialogLifecycleCallbacks extends ActivityFragmentCallbacks {
    final MenuTitleTracker tracker;

    MenuDialogLifecycleCallbacks(MenuTitleTracker tracker, ActivityHost activityHost) {
        super(activityHost);
        this.tracker = tracker;
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentResumed(fragmentManager, fragment);
        if (!(fragment instanceof DialogFragment)) {
            return;
        }
        // The cache empties after its lifetime, so only a selection made shortly before the dialog
        // resumes yields a title. The encryption flag must also be on for anything to be
        // broadcast.
        String titleStr = this.tracker.titleCache.getValue();
        if (titleStr != null && ConfigFlags.encryptionEnabled.getValue()) {
            this.tracker.broadcastTitle(titleStr);
        }
    }
}
