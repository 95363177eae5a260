/*
 * Tracks the app's activity and fragment lifecycles and passes each event on to the registered
 * ActivityFragmentCallbacks listeners. The constructor hooks the tracker into the Application.
 * Each created FragmentActivity then gets a FragmentLifecycleAdapter built with this tracker,
 * registered on its support fragment manager. Weak references keep the last created activity, the
 * last started activity and the last started fragment, and the ActivityHost getters return them.
 * When a fragment resumes in the FRAGMENT_API or VIEW_STATE config modes, a global layout listener
 * goes on the activity's decor view and a first visible or hidden event is sent; pausing the
 * fragment removes that listener. Every dispatch method catches and logs Exception, so a listener
 * failure does not reach the framework caller.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.ConfigMode;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves both as the Application lifecycle callback target and as the ActivityHost that other
 * components query for the current activity and fragment.
 */
public final class ActivityFragmentTracker implements ActivityHost, Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write list, so each dispatch loop walks a snapshot: a listener that registers or
     * unregisters during a callback does not change the loop in progress and causes no
     * ConcurrentModificationException.
     */
    private List<ActivityFragmentCallbacks> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set on start and cleared on stop only when the stopped activity is this same instance, so it
     * names the most recently started activity not yet stopped.
     */
    private WeakReference<Activity> startedActivity = null;
    /**
     * Set on create and cleared on destroy only for the same instance; weak so the tracker never
     * keeps a finished activity alive.
     */
    private WeakReference<Activity> createdActivity = null;
    /**
     * Set when a fragment starts and cleared when that same fragment stops; with nested fragments
     * registered recursively, the last one to start wins.
     */
    private WeakReference<Fragment> currentFragment = null;
    // Per resumed fragment: removes the global layout listener added for it
    private WeakHashMap<Fragment, Runnable> layoutListenerRemovers = new WeakHashMap<>();

    /**
     * Each instance adds its own registration to the Application, so every constructed tracker
     * receives and dispatches every activity event.
     */
    public ActivityFragmentTracker() {
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * The true argument is the recursive flag of registerFragmentLifecycleCallbacks, so child
     * fragments nested inside this activity's fragments also produce events. Activities that are
     * not FragmentActivity produce no fragment events at all.
     */
    private void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleAdapter(this), true);
        }
    }

    /**
     * Throwable is caught because ViewTreeObserver throws IllegalStateException once the observer
     * is no longer alive, which can happen when the decor view's observer has been replaced
     * between resume and pause; the failure is only logged.
     */
    private static void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        try {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Throwable th) {
            Logger.logFine(Logger.LEVEL_DEBUG, PerformanceTimer.decode(""));
        }
    }

    /**
     * Decides visibility by the current config mode; any mode other than FRAGMENT_API or
     * VIEW_STATE always yields false.
     */
    boolean isFragmentShown(Fragment fragment) {
        Observable configMode = ConfigFlags.configMode;
        // FRAGMENT_API defers wholly to Fragment.isVisible().
        if (configMode.getValue() == ConfigMode.FRAGMENT_API) {
            return fragment.isVisible();
        }
        // Read a second time from the Observable rather than from a cached local, so the value is
        // the one current at this moment.
        if (configMode.getValue() != ConfigMode.VIEW_STATE) {
            return false;
        }
        View view = fragment.getView();
        // VIEW_STATE requires all four conditions: added, not hidden, a created view, and that
        // view set to VISIBLE. An INVISIBLE or GONE root view, or a fragment before onCreateView,
        // counts as hidden.
        if (fragment.isAdded() && !fragment.isHidden() && view != null && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Called on every fragment resume. In the two tracking modes it installs a layout listener and
     * then sends one immediate visible or hidden event, so listeners learn the state without
     * waiting for the next layout pass. In other modes it does nothing.
     */
    private void trackFragmentLayout(FragmentManager fragmentManager, Fragment fragment) {
        ConfigMode configMode = ConfigFlags.configMode.getValue();
        if (configMode == ConfigMode.FRAGMENT_API || configMode == ConfigMode.VIEW_STATE) {
            ViewTreeObserver.OnGlobalLayoutListener fragmentVisibilityListener = new FragmentVisibilityListener(this, fragment, fragmentManager);
            try {
                // Uses the fragment's activity window, so a fragment with no activity throws here.
                // That is caught below and no remover is stored, but the initial visibility event
                // is still sent.
                ViewTreeObserver viewTreeObserver = fragment.getActivity().getWindow().getDecorView().getViewTreeObserver();
                // The remover captures this exact observer, so pause detaches from the same
                // observer that was used at resume. It is stored before the listener is added.
                this.layoutListenerRemovers.put(fragment, () -> removeLayoutListener(viewTreeObserver, fragmentVisibilityListener));
                viewTreeObserver.addOnGlobalLayoutListener(fragmentVisibilityListener);
            } catch (Exception e) {
                AnalyticsLog.logException(e, TapDetector.decryptString(""));
            }
            // Runs after the try block whatever its outcome, so listeners get exactly one of the
            // two events on each tracked resume.
            if (isFragmentShown(fragment)) {
                dispatchFragmentVisible(fragmentManager, fragment);
            } else {
                dispatchFragmentHidden(fragmentManager, fragment);
            }
        }
    }

    /**
     * Like every dispatcher below, one try wraps the whole loop: if a listener throws, the
     * exception is logged and the listeners after it miss this event.
     */
    protected void dispatchFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onFragmentSaveInstanceState : this.listeners) {
                onFragmentSaveInstanceState.onFragmentSaveInstanceState(fragmentManager, fragment, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    protected void dispatchFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        try {
            for (ActivityFragmentCallbacks onFragmentPreAttached : this.listeners) {
                onFragmentPreAttached.onFragmentPreAttached(fragmentManager, fragment, context);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    /**
     * Returns null both when nothing was created yet and when the weakly held activity has been
     * collected or destroyed.
     */
    @Override
    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.createdActivity;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    @Override
    public Fragment getFragment() {
        WeakReference<Fragment> weakReference = this.currentFragment;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Public, like dispatchFragmentVisible, so code outside this package can report a visibility
     * change as well as the lifecycle path inside trackFragmentLayout.
     */
    public void dispatchFragmentHidden(FragmentManager fragmentManager, Fragment fragment) {
        try {
            for (ActivityFragmentCallbacks onFragmentHidden : this.listeners) {
                onFragmentHidden.onFragmentHidden(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    protected void dispatchFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onFragmentActivityCreated : this.listeners) {
                onFragmentActivityCreated.onFragmentActivityCreated(fragmentManager, fragment, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    protected void dispatchFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        try {
            // Identity comparison: stopping a fragment other than the current one leaves
            // currentFragment untouched. Example: A starts, B starts (current = B), A stops →
            // current stays B.
            WeakReference<Fragment> weakReference = this.currentFragment;
            if (weakReference != null && weakReference.get() == fragment) {
                this.currentFragment = null;
            }
            for (ActivityFragmentCallbacks onFragmentStopped : this.listeners) {
                onFragmentStopped.onFragmentStopped(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    protected void dispatchFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onFragmentPreCreated : this.listeners) {
                onFragmentPreCreated.onFragmentPreCreated(fragmentManager, fragment, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * Removes one occurrence; since register rejects duplicates, that is the only one.
     */
    @Override
    public void unregister(ActivityFragmentCallbacks activityFragmentCallbacks) {
        this.listeners.remove(activityFragmentCallbacks);
    }

    protected void dispatchFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onFragmentViewCreated : this.listeners) {
                onFragmentViewCreated.onFragmentViewCreated(fragmentManager, fragment, view, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * Layout tracking runs first and in its own try, so the visible or hidden event reaches
     * listeners before onFragmentResumed. A tracking failure still lets the resumed callbacks run.
     */
    protected void dispatchFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        try {
            trackFragmentLayout(fragmentManager, fragment);
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
        try {
            for (ActivityFragmentCallbacks onFragmentResumed : this.listeners) {
                onFragmentResumed.onFragmentResumed(fragmentManager, fragment);
            }
        } catch (Exception e2) {
            AnalyticsLog.logException(e2, PerformanceTimer.decode(""));
        }
    }

    /**
     * Guards against double registration, which would otherwise deliver every event twice to the
     * same listener. contains() uses equals(), so listeners that compare equal count as one.
     */
    @Override
    public void register(ActivityFragmentCallbacks activityFragmentCallbacks) {
        if (!this.listeners.contains(activityFragmentCallbacks)) {
            this.listeners.add(activityFragmentCallbacks);
        }
    }

    public void dispatchFragmentVisible(FragmentManager fragmentManager, Fragment fragment) {
        try {
            for (ActivityFragmentCallbacks onFragmentVisible : this.listeners) {
                onFragmentVisible.onFragmentVisible(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Recorded before anything else, so listeners called below already see this activity
        // through getActivity().
        this.createdActivity = new WeakReference<>(activity);
        try {
            // Fragment callbacks are registered before listeners hear of the creation, so fragment
            // events from this activity's first fragments are not missed. A failure here is logged
            // and does not stop the activity dispatch.
            registerFragmentCallbacks(activity);
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
        try {
            for (ActivityFragmentCallbacks onActivityCreated : this.listeners) {
                onActivityCreated.onActivityCreated(activity, bundle);
            }
        } catch (Exception e2) {
            AnalyticsLog.logException(e2, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // Identity check so that destroying an older activity does not clear a newer one.
            // Example: A created, B created (created = B), A destroyed → still B; B destroyed →
            // null.
            WeakReference<Activity> weakReference = this.createdActivity;
            if (weakReference != null && weakReference.get() == activity) {
                this.createdActivity = null;
            }
            for (ActivityFragmentCallbacks onActivityDestroyed : this.listeners) {
                onActivityDestroyed.onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPaused : this.listeners) {
                onActivityPaused.onActivityPaused(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * The Pre and Post callbacks are default methods of Application.ActivityLifecycleCallbacks
     * that the platform only calls on API 29 and higher; on older devices these dispatchers never
     * run.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onActivityPostCreated : this.listeners) {
                onActivityPostCreated.onActivityPostCreated(activity, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPostDestroyed : this.listeners) {
                onActivityPostDestroyed.onActivityPostDestroyed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPostPaused : this.listeners) {
                onActivityPostPaused.onActivityPostPaused(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPostResumed : this.listeners) {
                onActivityPostResumed.onActivityPostResumed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onActivityPostSaveInstanceState : this.listeners) {
                onActivityPostSaveInstanceState.onActivityPostSaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPostStarted : this.listeners) {
                onActivityPostStarted.onActivityPostStarted(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPostStopped : this.listeners) {
                onActivityPostStopped.onActivityPostStopped(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onActivityPreCreated : this.listeners) {
                onActivityPreCreated.onActivityPreCreated(activity, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPreDestroyed : this.listeners) {
                onActivityPreDestroyed.onActivityPreDestroyed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPrePaused : this.listeners) {
                onActivityPrePaused.onActivityPrePaused(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPreResumed : this.listeners) {
                onActivityPreResumed.onActivityPreResumed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onActivityPreSaveInstanceState : this.listeners) {
                onActivityPreSaveInstanceState.onActivityPreSaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPreStarted : this.listeners) {
                onActivityPreStarted.onActivityPreStarted(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityPreStopped : this.listeners) {
                onActivityPreStopped.onActivityPreStopped(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            for (ActivityFragmentCallbacks onActivityResumed : this.listeners) {
                onActivityResumed.onActivityResumed(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onActivitySaveInstanceState : this.listeners) {
                onActivitySaveInstanceState.onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // The last started activity is treated as the visible one; startedActivity is what
            // getVisibleActivity returns.
            this.startedActivity = new WeakReference<>(activity);
            for (ActivityFragmentCallbacks onActivityStarted : this.listeners) {
                onActivityStarted.onActivityStarted(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Same identity rule as for destroy: when activity B starts before A stops, A stopping
            // leaves B recorded.
            WeakReference<Activity> weakReference = this.startedActivity;
            if (weakReference != null && weakReference.get() == activity) {
                this.startedActivity = null;
            }
            for (ActivityFragmentCallbacks onActivityStopped : this.listeners) {
                onActivityStopped.onActivityStopped(activity);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * Updates currentFragment before notifying, so listeners calling getFragment() inside
     * onFragmentStarted get this fragment.
     */
    protected void dispatchFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        try {
            this.currentFragment = new WeakReference<>(fragment);
            for (ActivityFragmentCallbacks onFragmentStarted : this.listeners) {
                onFragmentStarted.onFragmentStarted(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    protected void dispatchFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        try {
            for (ActivityFragmentCallbacks onFragmentAttached : this.listeners) {
                onFragmentAttached.onFragmentAttached(fragmentManager, fragment, context);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * Unlike getActivity(), reflects start/stop rather than create/destroy, so it is null while
     * every tracked activity is in the background.
     */
    @Override
    public Activity getVisibleActivity() {
        WeakReference<Activity> weakReference = this.startedActivity;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    protected void dispatchFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        try {
            // Removing the entry before running it means a second pause for the same fragment
            // finds nothing and does not try to detach twice. Fragments resumed outside the two
            // tracking modes have no entry.
            Runnable remove = this.layoutListenerRemovers.remove(fragment);
            if (remove != null) {
                remove.run();
            }
            for (ActivityFragmentCallbacks onFragmentPaused : this.listeners) {
                onFragmentPaused.onFragmentPaused(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    protected void dispatchFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        try {
            for (ActivityFragmentCallbacks onFragmentDestroyed : this.listeners) {
                onFragmentDestroyed.onFragmentDestroyed(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    /**
     * Only listener notification happens here; the layout listener was already detached at pause,
     * since a fragment is paused before its view is destroyed.
     */
    protected void dispatchFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        try {
            for (ActivityFragmentCallbacks onFragmentViewDestroyed : this.listeners) {
                onFragmentViewDestroyed.onFragmentViewDestroyed(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }

    protected void dispatchFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        try {
            for (ActivityFragmentCallbacks onFragmentCreated : this.listeners) {
                onFragmentCreated.onFragmentCreated(fragmentManager, fragment, bundle);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, PerformanceTimer.decode(""));
        }
    }

    /**
     * Detach clears no tracker state; a fragment that started but never reported a stop stays in
     * currentFragment until another fragment starts or it is garbage collected.
     */
    protected void dispatchFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        try {
            for (ActivityFragmentCallbacks onFragmentDetached : this.listeners) {
                onFragmentDetached.onFragmentDetached(fragmentManager, fragment);
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }
    }
}
