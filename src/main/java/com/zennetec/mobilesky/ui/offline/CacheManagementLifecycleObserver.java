/*
 * Lifecycle observer that checks the offline cache each time its activity resumes and moves the
 * user toward the offline settings screen. If the cache has expired, a TabsActivity registers a
 * tab-bar visibility observer, and the settings screen is pushed once the bar reports hidden; a
 * SingleTabActivity gets the push straight away. If the cache has not expired but the reminder
 * interval has, a nag dialog shows the remaining time, and the interval is reset. Every push goes
 * through the DestinationStack of a DynamicMenuHost and is logged and skipped when the host has
 * none.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.offline3.CacheExpiryManager;
import app.dialogs.BaseDialogFragment;
import logging.Logger;
import app.indoormap.ui.DynamicMenuHost;
import app.offline4.OfflineSettingsFragment;

import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.requestor.mam.intune.R;

/**
 * On resume of an activity:
 * * If the cache is expired, it opens the offline settings (in a tabs activity, once the tab bar is hidden)
 * * Else, if the expiry interval has passed, it shows a dialog that offers to open the offline settings
 */

public class CacheManagementLifecycleObserver extends SGLifecycleObserver<AppCompatActivity> {

    /**
     * When this is null, every resume is a no-op.
     */
    private final CacheExpiryManager cacheState;
    /**
     * Holds the observer registered by the last expired-cache resume, so that it can be removed
     * before a new one replaces it.
     */
    private Observer<Boolean> tabsObserver = null;

    CacheManagementLifecycleObserver(AppCompatActivity CompatActivity, CacheExpiryManager cacheState) {
        super(CompatActivity);
        this.cacheState = cacheState;
        // Registered in the constructor, so the check runs on every ON_RESUME from the first one
        // on.
        addEventCallback(Lifecycle.Event.ON_RESUME, this::onActivityResumed);
    }

    private void onActivityResumed(AppCompatActivity host) {
        if (cacheState == null) {
            return;
        }

        if (cacheState.isCacheExpired()) {
            if (host instanceof TabsActivity) {
                // Removing the old observer first means repeated resumes don't stack observers
                // that would each push the settings screen. The new observer uses the host as its
                // lifecycle owner, so LiveData stops delivering to it once the activity is
                // destroyed.
                removeTabsObserver(host);
                tabsObserver = tabVisible -> onTabsChanged(host, tabVisible);
                ((TabsActivity) host).getTabBarVisibility().observe(host, tabsObserver);
            } else if (host instanceof SingleTabActivity) {
                // Hosts that are neither TabsActivity nor SingleTabActivity get nothing when the
                // cache has expired.
                openOfflineSettings(host);
            }
        } else if (cacheState.isIntervalExpired()) {
            showExpiringNag(host, cacheState.getRemainingMinutes());
            // The interval is reset right after the nag, so the next nag waits a full interval. An
            // expired cache takes the first branch and never reaches this check.
            cacheState.resetExpiryInterval();
        }
    }

    private DestinationStack getStackManager(AppCompatActivity host) {
        // Non-DynamicMenuHost activities yield null, and the caller logs this instead of pushing.
        if (host instanceof DynamicMenuHost) {
            return ((DynamicMenuHost) host).getDestinationStackProvider().get();
        }

        return null;
    }

    private void onTabsChanged(AppCompatActivity host, Boolean isTabVisible) {
        // isTabVisible is unboxed here, so the LiveData must emit non-null values.
        if (!isTabVisible) {
            // push the offline settings fragment to display the offline settings screen
            openOfflineSettings(host);
            // Removed after the push, so later tab-bar changes don't open the settings screen
            // again. The field keeps its old reference, and removing it again later has no effect.
            removeTabsObserver(host);
        }
    }

    /**
     * The cast assumes a TabsActivity, which holds for the path that registers the observer.
     */
    private void removeTabsObserver(AppCompatActivity host) {
        // remove the observer, as it's no longer needed
        if (tabsObserver != null) {
            ((TabsActivity) host).getTabBarVisibility().removeObserver(tabsObserver);
        }
    }

    private void showExpiringNag(AppCompatActivity host, long remainingMinutes) {
        Resources resources = host.getResources();
        // The less-than-a-minute string is handed to the formatter as its text for very short
        // durations.
        String durationString = DateTimeUtils.formatDuration(remainingMinutes, resources, true,
                host.getString(R.string.less_than_a_minute));

        // The positive button is handled by NagDialogFragment, which pushes the settings screen.
        // Cancel only closes the dialog.
        NagDialogFragment.newInstance(host.getString(R.string.cache_expiring),
                host.getString(R.string.go_to_offline_settings, durationString),
                host.getString(R.string.yes), host.getString(com.zennetec.nowchat.R.string.cancel))
                .show(host.getSupportFragmentManager(), "nag_tag");
    }

    private void openOfflineSettings(AppCompatActivity host) {
        DestinationStack stackManager = getStackManager(host);

        if (stackManager != null) {
            stackManager.push(OfflineSettingsFragment.createScreen());
        } else {
            Logger.log("fragment stack manager is null when opening offline settings fragment");
        }
    }

    /**
     * Static, so the framework can recreate the dialog without an outer observer. It finds the
     * destination stack through getActivity() at click time instead of keeping a reference to the
     * host.
     */
    public static class NagDialogFragment extends BaseDialogFragment {

        private DestinationStack findStackManager() {
            // getActivity() is null when the fragment is detached, and instanceof then fails, so
            // the method returns null.
            if (getActivity() instanceof DynamicMenuHost) {
                return ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
            }

            return null;
        }

        public static NagDialogFragment newInstance(String title, String message, String positiveText, String negativeText) {
            NagDialogFragment offlineSettingsNudgeDialogFragment = new NagDialogFragment();
            offlineSettingsNudgeDialogFragment.setupDialog(title, message, positiveText, negativeText,
                    com.zennetec.nowchat.R.style.SyncDialogs_Basic);

            return offlineSettingsNudgeDialogFragment;
        }

        private void openOfflineSettings() {
            DestinationStack stackManager = findStackManager();

            if (stackManager != null) {
                stackManager.push(OfflineSettingsFragment.createScreen());
            } else {
                Logger.log("fragment stack manager is null when opening offline settings fragment");
            }
        }

        @Override
        protected void onPositiveClick(DialogInterface dialog, int which) {
            // The base handler runs first, then navigation.
            super.onPositiveClick(dialog, which);

            openOfflineSettings();
        }
    }
}
