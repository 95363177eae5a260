/*
 * Base class for observers of activity and fragment lifecycle events: a subclass overrides only
 * the callbacks it needs, and the rest stay empty. Calling attach hands the object to its
 * ActivityHost to receive events, and detach takes it back, so events reach it only between those
 * two calls. The class keeps no state besides the host. Calling attach or detach again repeats the
 * register or unregister request on the host, which decides what a repeat means.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Activity and fragment lifecycle callbacks delivered by an {@link ActivityHost} while attached.
 * Every callback does nothing unless overridden.
 */
public abstract class ActivityFragmentCallbacks extends LifecycleHook {

    /**
     * The host is fixed at construction, and attach and detach both go to this same object, so a
     * callback object can't move to a different host.
     */
    private final ActivityHost host;

    public ActivityFragmentCallbacks(ActivityHost host) {
        this.host = host;
    }

    /**
     * Starts delivery; whether a second call registers the object twice is up to the host's
     * register.
     */
    @Override
    public void attach() {
        host.register(this);
    }

    @Override
    public void detach() {
        host.unregister(this);
    }

    /**
     * Each activity lifecycle step has a pre, a plain and a post callback, and all of them do
     * nothing by default.
     */
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityPreStarted(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPostStarted(Activity activity) {
    }

    public void onActivityPreResumed(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPostResumed(Activity activity) {
    }

    public void onActivityPrePaused(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityPostPaused(Activity activity) {
    }

    public void onActivityPreStopped(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPostStopped(Activity activity) {
    }

    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityPreDestroyed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPostDestroyed(Activity activity) {
    }

    /**
     * Fragment callbacks also carry the FragmentManager that reported the event, so a subclass can
     * tell which manager the fragment belongs to.
     */
    public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
    }

    public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
    }

    public void onFragmentPreCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentActivityCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
    }

    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
    }

    public void onFragmentStarted(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
    }

    /**
     * onFragmentVisible and onFragmentHidden have no match in
     * FragmentManager.FragmentLifecycleCallbacks; they report visibility changes, not lifecycle
     * steps.
     */
    public void onFragmentVisible(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentHidden(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentStopped(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment fragment, Bundle outState) {
    }

    public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
    }

    public void onFragmentDetached(FragmentManager fm, Fragment fragment) {
    }
}
