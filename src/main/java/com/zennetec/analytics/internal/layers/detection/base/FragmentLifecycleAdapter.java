/*
 * Bridges the platform FragmentManager.FragmentLifecycleCallbacks to ActivityFragmentTracker. Each
 * override passes its arguments unchanged to the tracker's dispatch method for the same step and
 * does nothing else. The adapter keeps no state besides the tracker, so the order and filtering of
 * fragment events are decided entirely by the tracker.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Forwards the fragment lifecycle of one activity to the {@link ActivityFragmentTracker}.
 */
final class FragmentLifecycleAdapter extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Target of every forwarded call; it is not replaced after construction.
     */
    final ActivityFragmentTracker tracker;

    FragmentLifecycleAdapter(ActivityFragmentTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The pre-attach and attach calls come before and after the fragment is attached to its
     * context.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        tracker.dispatchFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        tracker.dispatchFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        tracker.dispatchFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        tracker.dispatchFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        tracker.dispatchFragmentActivityCreated(fm, f, savedInstanceState);
    }

    /**
     * Also passes the fragment's new root view; this is the only forwarded call that carries a
     * view.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        tracker.dispatchFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentResumed(fm, f);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentPaused(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentStopped(fm, f);
    }

    /**
     * outState is the Bundle being saved, passed through so the tracker can see it.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        tracker.dispatchFragmentSaveInstanceState(fm, f, outState);
    }

    /**
     * In the platform order, view destruction comes before onFragmentDestroyed and
     * onFragmentDetached.
     */
    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentViewDestroyed(fm, f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        tracker.dispatchFragmentDetached(fm, f);
    }
}
