/*
 * Switches the fragment shown in an activity's container to the one for a navigation destination,
 * using a single fragment transaction. navigate uses the entry's key as the fragment tag and
 * passes a factory that asks the injected destination router for a new fragment only when none
 * with that tag exists. showFragment hides sticky fragments and removes the others, except dialogs
 * and VaultNamespace fragments, then attaches, shows or adds the target. Only a non-empty
 * transaction reports a screen change to analytics and is committed. Orientation is then applied
 * for the target, and navigate pauses all playing videos.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.actions2.AlpFragment;
import app.analytics.consent.ScreenNameProvider;
import app.destination.DestinationRouter;
import app.globalsearch.ChangeTransitionSet;
import app.upload.LoadingView;
import app.util.VideoPlaybackRegistry;
import app.vault.VaultNamespace;

import com.zennetec.mobilesky.utils.OrientationUtils;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import java.util.Set;

import javax.inject.Provider;

public class FragmentNavigator {

    /**
     * Set by FragmentNavigatorInjector and used only through createFragment, when no fragment
     * carries the target tag yet.
     */
    DestinationRouter destinationRouter;

    /**
     * Kept as a provider and resolved on each non-empty transaction; a null tracker only skips the
     * screen report.
     */
    Provider<AnalyticsTracker> analyticsProvider;

    ChangeTransitionSet changeTransitionSet;

    /**
     * Called for each fragment other than the target, whether it was hidden, removed or kept, so
     * no LoadingView stays marked busy after a switch.
     */
    private void resetBusy(Fragment fragment) {
        if (fragment instanceof LoadingView) {
            ((LoadingView) fragment).setBusy(false);
        }
    }

    private Fragment createFragment(DestinationEntry destinationEntry) {
        return destinationRouter.createFragment(destinationEntry.getDestination());
    }

    private void showFragment(String tag, DestinationEntry destinationEntry, FragmentActivity activity,
                              Set<String> stickyTags, int containerId, FragmentFactory fragmentFactory) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment whose tag equals the target tag is skipped, so it is neither hidden nor
        // removed before it is shown.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (TextUtils.equals(fragment.getTag(), tag)) {
                continue;
            }
            // Sticky fragments are only hidden; all others are removed unless they are dialogs or vault fragments
            if (stickyTags.contains(fragment.getTag())) {
                if (fragment.isVisible()) {
                    transaction.hide(fragment);
                }
            } else {
                // Dialogs and VaultNamespace fragments stay attached across the switch.
                boolean keep = fragment instanceof VaultNamespace || fragment instanceof DialogFragment;
                if (!keep) {
                    transaction.remove(fragment);
                }
            }
            resetBusy(fragment);
        }
        Fragment newFragment = fragmentManager.findFragmentByTag(tag);
        fragmentManager.findFragmentByTag(destinationEntry.getParentId());
        // An existing target is reattached if detached or shown if hidden. If it is already
        // visible it adds nothing, and with nothing else to hide or remove the transaction stays
        // empty.
        if (newFragment != null) {
            if (newFragment.isDetached()) {
                transaction.attach(newFragment);
            } else if (newFragment.isHidden()) {
                transaction.show(newFragment);
            }
        } else if (fragmentFactory != null) {
            newFragment = fragmentFactory.create();
            if (newFragment != null) {
                transaction.add(containerId, newFragment, tag);
            }
        }
        // An empty transaction is neither committed nor reported, so navigating to the screen
        // already on display records no second screen change.
        if (!transaction.isEmpty()) {
            AnalyticsTracker analyticsTracker = analyticsProvider.get();
            if (newFragment != null && analyticsTracker != null) {
                if (newFragment instanceof ScreenNameProvider) {
                    analyticsTracker.onScreenChanged(((ScreenNameProvider) newFragment).getScreenName());
                } else {
                    analyticsTracker.onScreenChanged(newFragment.getClass().getSimpleName());
                }
                if (newFragment instanceof AlpFragment) {
                    ((AlpFragment) newFragment).updateChatLauncherPending();
                }
            }
            transaction.commit();
        }
        // Runs even when nothing was committed, and gets null when the factory returned no
        // fragment.
        OrientationUtils.applyOrientation(newFragment, activity);
    }

    public void navigate(DestinationEntry destinationEntry, FragmentActivity activity, Set<String> stickyFragmentTags, int containerId) {
        showFragment(destinationEntry.getEntryKey(), destinationEntry, activity, stickyFragmentTags, containerId, () ->
                createFragment(destinationEntry)
        );
        VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
    }

    /**
     * Defers creation so the router is called only when the manager holds no fragment with the
     * target tag.
     */
    private interface FragmentFactory {
        Fragment create();
    }
}
