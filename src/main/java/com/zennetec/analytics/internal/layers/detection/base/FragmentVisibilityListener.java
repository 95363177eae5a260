package com.zennetec.analytics.internal.layers.detection.base;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Reports a resumed fragment as visible or hidden whenever its visibility changes after a layout
 * pass.
 */
final class FragmentVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityFragmentTracker tracker;
    final Fragment fragment;
    final FragmentManager fragmentManager;
    private boolean shown;

    FragmentVisibilityListener(ActivityFragmentTracker tracker, Fragment fragment, FragmentManager fragmentManager) {
        this.tracker = tracker;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        // The tracker reports the state at resume itself; only later changes are reported here.
        this.shown = tracker.isFragmentShown(fragment);
    }

    @Override
    public void onGlobalLayout() {
        boolean isShown = tracker.isFragmentShown(fragment);
        if (shown == isShown) {
            return;
        }
        shown = isShown;
        if (isShown) {
            tracker.dispatchFragmentVisible(fragmentManager, fragment);
        } else {
            tracker.dispatchFragmentHidden(fragmentManager, fragment);
        }
    }
}
