/*
 * Detects which activity or fragment is on screen and posts it as a ScreenChangeEvent of type
 * SCREEN. Fragment callbacks, window focus, session starts and changes to the retry and
 * config-mode flags all lead to reportScreen. That method applies the config gates and passes the
 * event with DELAY_MS to an awaitable whose callback posts it quietly. fragmentRef holds the last
 * visible fragment and is shared with ScreenFragmentLifecycleCallbacks, which clears it. onStart
 * registers the flag listeners and bus subscriptions, and onStop removes the flag listeners.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.ConfigMode;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Awaitable;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ReflectionUtils;
import com.zennetec.analytics.internal.utils.StrictModeConfig;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.observables.MutableObservable;
import com.zennetec.analytics.internal.utils.observables.ObservableUtilsKt;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeoutException;

public final class ScreenChangeDetector extends DetectionLayer {
    public static final String SCREEN_TAG = "";
    /**
     * Passed with every event to awaitableEvent.setResult.
     */
    private static final long DELAY_MS = 500L;
    public static final String EMPTY_TAG = "";
    /**
     * Held weakly so a remembered fragment can still be collected. It is set when a fragment is
     * reported visible and cleared by the fragment callbacks on hide or pause.
     */
    WeakReference<Fragment> fragmentRef;
    final ActivityHost activityFocus;
    private DetectionHost config;
    private final Awaitable<ScreenChangeEvent> awaitableEvent;

    public ScreenChangeDetector(Handler mainHandler, EventBus eventBus, ActivityHost activityFocus, DetectionHost realActivityListener) {
        super(eventBus);
        this.fragmentRef = null;
        this.activityFocus = activityFocus;
        this.config = realActivityListener;
        // The awaitable's callback is publishEvent, so any result it delivers is posted on the
        // bus.
        this.awaitableEvent = ThreadUtils.createObservable(value -> publishEvent(value), mainHandler, true);
    }

    final void reportScreen(Activity activity, Fragment fragment) {
        // The gates are checked in order. Nothing is reported when retry is off and the mode is
        // DISABLED. A fragment is never reported in DISABLED mode, even with retry on. With
        // neither an activity nor a fragment there is nothing to name. Example: retry on, mode
        // DISABLED, an activity and no fragment passes all three and reports the activity.
        if (!ConfigFlags.retryEnabled.getValue() && ConfigFlags.configMode.getValue() == ConfigMode.DISABLED) {
            return;
        } else if (fragment != null && ConfigFlags.configMode.getValue() == ConfigMode.DISABLED) {
            return;
        } else if (fragment == null && activity == null) {
            return;
        }

        // A fragment, when present, names the screen instead of its activity.
        Class<?> screenClass = fragment == null ? activity.getClass() : fragment.getClass();
        String className = screenClass.getSimpleName();
        Logger.debug(StrictModeConfig.unscramble(""), ViewReflection.decodeString(""), className);
        // Activity and fragment are wrapped weakly even when null, so the event reaches them only
        // through weak references.
        this.awaitableEvent.setResult(DELAY_MS, new ScreenChangeEvent(ScreenChangeType.SCREEN, className, new WeakReference<>(activity), new WeakReference<>(fragment), true));
    }

    protected void onFragmentVisible(Fragment fragment) {
        // Skips dialog fragments, fragments without a view and fragments matching the named type
        // check. Any other fragment is remembered and reported without an activity.
        if (fragment instanceof DialogFragment) {
            return;
        } else if (fragment.getView() == null) {
            return;
        } else if (ReflectionUtils.isInstanceOfNamed("", fragment)) {
            return;
        }
        this.fragmentRef = new WeakReference<>(fragment);
        reportScreen(null, fragment);
    }

    private void awaitPending() throws InterruptedException, TimeoutException {
        // Waits only when the awaitable reports it is ready. InterruptedException or
        // TimeoutException from await go to the callers, which log them.
        if (this.awaitableEvent.isReady()) {
            this.awaitableEvent.await();
        }
    }

    private void onSessionChange(SessionChangeBroadcast event) {
        // Rechecks the screen only on a session start, so a new session reports its current
        // screen.
        if (event.info == SessionState.STARTED) {
            checkScreenChange();
        }
    }

    private void handleCrash(CrashBroadcast crashBroadcast) {
        Logger.debug(StrictModeConfig.unscramble(""), ViewReflection.decodeString(""));
        // Waits for any pending screen event. A failure while waiting is logged and not rethrown.
        try {
            awaitPending();
        } catch (InterruptedException | TimeoutException e) {
            AnalyticsLog.logException(e, StrictModeConfig.unscramble(""));
        }
        Logger.debug(ViewReflection.decodeString(""), StrictModeConfig.unscramble(""));
    }

    private void onConfigModeChanged() {
        checkScreenChange();
    }

    private static boolean isNotDisabled(ConfigMode configMode) {
        // Filter for the config-mode listener, so a change to DISABLED triggers no recheck.
        return configMode != ConfigMode.DISABLED;
    }

    private void onFlagBroadcast(FlagBroadcast flag) {
        // Only a false flag makes the detector wait for a pending event; a true flag is ignored.
        if (!flag.getFlag()) {
            try {
                awaitPending();
            } catch (InterruptedException | TimeoutException e) {
                AnalyticsLog.logException(e, ViewReflection.decodeString(""));
            }
        }
    }

    private void onRetryChanged() {
        checkScreenChange();
    }

    final void checkScreenChange() {
        // Uses the remembered fragment while it is still reachable, otherwise the host's current
        // fragment. The visible activity goes along with it, and reportScreen names the fragment's
        // class when both exist.
        Activity topActivity = this.activityFocus.getVisibleActivity();
        Fragment fragment = this.fragmentRef == null ? null : this.fragmentRef.get();
        if (fragment == null) {
            fragment = this.activityFocus.getFragment();
        }
        if (topActivity == null && fragment == null) {
            return;
        }
        reportScreen(topActivity, fragment);
    }

    private void publishEvent(ScreenChangeEvent event) {
        postQuietly(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the flag listeners that onStart tagged with this detector.
        ConfigFlags.retryEnabled.removeListenersByTag(this);
        ConfigFlags.configMode.removeListenersByTag(this);
    }

    @Override
    public LifecycleHook[] createHooks() {
        // Both hooks call back into this detector, one for fragment and activity lifecycle and one
        // for window focus.
        return new LifecycleHook[]{
                new ScreenFragmentLifecycleCallbacks(this, this.activityFocus),
                new ScreenWindowFocusListener(this, this.config)
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        MutableObservable<Boolean> retryEnabledFlag = ConfigFlags.retryEnabled;
        final Boolean bool = true;
        Runnable retryRunnable = this::onRetryChanged;
        final Handler mainLooper = ThreadUtils.mainHandler;
        // Registered with the value true, the main handler and this detector as tag, so onStop can
        // remove it by tag.
        ObservableUtilsKt.addRunnableObserver(retryEnabledFlag, bool, retryRunnable, mainLooper, this);
        // Config-mode changes run onConfigModeChanged only when isNotDisabled accepts the new
        // mode.
        ObservableUtilsKt.addFilteredListener(ScreenChangeDetector::isNotDisabled, ConfigFlags.configMode, this::onConfigModeChanged, mainLooper, this);
        // Flag and crash broadcasts use the same priority value and session changes use 1. The
        // crash handler is subscribed with a null handler argument.
        subscribeWithPriority(FlagBroadcast.class, this::onFlagBroadcast, 1073741823);
        subscribeOnHandler(CrashBroadcast.class, this::handleCrash, null, 1073741823);
        subscribeWithPriority(SessionChangeBroadcast.class, this::onSessionChange, 1);
    }
}
