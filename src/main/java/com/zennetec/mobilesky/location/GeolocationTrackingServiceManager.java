/*
 * Coordinates geolocation tracking with login state, app lifecycle and user preferences. After
 * login, start schedules doPostLogin one second later, which sets up the repeating upload alarm,
 * registers the preference listener and decides whether tracking should resume. Logout or a
 * connectivity change tears all of this down through onPendingLogout. From then on, the
 * TRACKING_ENABLED_BY_USER_KEY preference drives sessions, through the listener. Sessions are held
 * in activeSession and created through the session provider.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.AlarmScheduler;

import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.sdk.properties.DurationLabels;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationTrackingManager;

import permission.PermissionFacade;

import app.data2.SdkManager;
import app.data2.ServiceListener;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import io.reactivex.Completable;
import javax.inject.Provider;
import timber.log.Timber;

public class GeolocationTrackingServiceManager implements ServiceListener, LifecycleEventObserver {
    private final AlarmScheduler alarmManager;
    private GeolocationTrackingManager activeSession;
    private final PendingIntent alarmIntent;
    private final Provider<DurationLabels> mobilePropertiesProvider;
    private final SdkManager loginManager;
    /**
     * Snapshot taken in doPostLogin; autoActivateTracking reads it, so it must run after that
     * assignment.
     */
    private DurationLabels mobileProperties;
    private final PermissionFacade permissionChecker;
    private final Provider<GeolocationTrackingManager> sessionProvider;
    private final geolocation.AlarmScheduler locationTracker;
    private final GeolocationPreferences trackingPreferences;
    /**
     * volatile because the handler is created in start and read in onPendingLogout, which may run
     * on another thread.
     */
    private volatile Handler postLoginHandler;
    private final Runnable postLoginTask = this::doPostLogin;
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Only the user enable flag matters; a change to any other key, such as the stop time,
            // is ignored.
            if ("TRACKING_ENABLED_BY_USER_KEY".equals(key)) {
                boolean enabled = GeolocationTrackingServiceManager.this.trackingPreferences.isTrackingEnabledByUser();
                Timber.d("Geolocation user enabled preference change %s", enabled);
                if (enabled) {
                    GeolocationTrackingServiceManager.this.startTracking();
                } else {
                    GeolocationTrackingServiceManager.this.stopTracking();
                }
            }
        }
    };

    GeolocationTrackingServiceManager(SdkManager mLoginManager, Provider<GeolocationTrackingManager> sessionProvider, GeolocationPreferences trackingPreferences, AlarmScheduler alarmManager, PermissionFacade checker, Provider<DurationLabels> properties, geolocation.AlarmScheduler locationTracker, PendingIntent alarmIntent) {
        this.loginManager = mLoginManager;
        this.sessionProvider = sessionProvider;
        this.trackingPreferences = trackingPreferences;
        this.alarmManager = alarmManager;
        this.permissionChecker = checker;
        this.locationTracker = locationTracker;
        this.alarmIntent = alarmIntent;
        this.mobilePropertiesProvider = properties;
        // Registers for login events before touching preferences, so this object receives start
        // and observeState from the SdkManager.
        mLoginManager.addListener(this);
        // Clear the stored tracking state when tracking is enabled without location permissions
        boolean enabledWithoutPermission = false;
        if (trackingPreferences.isTrackingEnabledByUser() && !checker.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
            enabledWithoutPermission = true;
        }
        // The reset happens before the preference listener is registered, which occurs only in
        // doPostLogin, so it does not trigger stopTracking.
        if (enabledWithoutPermission) {
            trackingPreferences.setTrackingEnabledByUser(false);
            trackingPreferences.setTrackingRestartAllowed(false);
            // Zero means no stop time; autoActivateTracking treats values of zero or below as
            // untimed tracking.
            trackingPreferences.setTrackingStopTime(0L);
        }
    }

    @Override
    public Completable observeState(boolean userTriggered) {
        // Any state observation is treated as a pending logout, so tracking and alarms are torn
        // down before completing.
        onPendingLogout();
        return Completable.complete();
    }

    @Override
    public void start() {
        Timber.d("Geolocation onLoggedIn");
        // Must run on a thread with a Looper, since the handler posts the delayed task to the
        // current thread's looper.
        this.postLoginHandler = new Handler(Looper.myLooper());
        this.postLoginHandler.postDelayed(this.postLoginTask, 1000L);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onConnectivityChanged(boolean loggedIn) {
        Timber.d("Geolocation onEnvironmentChanged");
        // Tears everything down first, so a repeated login never leaves a second alarm or listener
        // registered.
        onPendingLogout();
        if (loggedIn) {
            start();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void login(String userName, boolean showMessage, String url, String username, String password) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Resuming the app restarts tracking only when the user is logged in and has tracking
        // enabled.
        if (event == Lifecycle.Event.ON_RESUME && this.loginManager.isLoggedIn() && this.trackingPreferences.isTrackingEnabledByUser()) {
            startTracking();
        }
    }

    public void onPendingLogout() {
        Timber.d("Geolocation onPendingLogout");
        Handler handler = this.postLoginHandler;
        if (handler != null) {
            handler.removeCallbacks(this.postLoginTask);
        }
        if (isTrackingActive()) {
            stopTracking();
        }
        // Cancels the repeating alarm scheduled in doPostLogin with the same PendingIntent.
        this.alarmManager.cancelRepeating(this.alarmIntent);
        this.trackingPreferences.unregisterListener(this.preferenceListener);
    }

    public void doPostLogin() {
        Timber.d("Geolocation doPostLogin");
        this.mobileProperties = this.mobilePropertiesProvider.get();
        long interval_ms = TimeUnit.SECONDS.toMillis(this.mobileProperties.getLocationIntervalSeconds());
        // With a 60 s property, interval_ms is 60000, so the first alarm fires 30000 ms from now
        // and then repeats every 60000 ms. With 0 s, the first alarm fires after 2000 ms and
        // repeats every 10000 ms.
        long firstAlarm = System.currentTimeMillis() + Math.max(2000L, Math.round(interval_ms / 2.0d));
        long alarmInterval = Math.max(interval_ms, 10000L);
        this.alarmManager.scheduleRepeating(firstAlarm, alarmInterval, this.alarmIntent);
        // The listener is registered before autoActivateTracking so that its
        // setTrackingEnabledByUser(true) or (false) is handled by startTracking or stopTracking.
        this.trackingPreferences.registerListener(this.preferenceListener);
        autoActivateTracking();
    }

    private void autoActivateTracking() {
        Timber.d("geolocation - auto activating location tracking if needed");
        if (!this.permissionChecker.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
            Timber.e("geolocation: No permissions.");
            // Missing permissions also withdraw the restart permission, so a later login will not
            // auto-start either.
            this.trackingPreferences.setTrackingRestartAllowed(false);
            return;
        }
        boolean isTrackingEnabledByUser = this.trackingPreferences.isTrackingEnabledByUser();
        Timber.d("geolocation: Has user enabled location tracking? %s", isTrackingEnabledByUser);
        boolean shouldRestartTrackingOnLogin = this.mobileProperties.shouldRestartManualLocationTrackingOnLogin();
        Timber.d("geolocation: The MobileProperty restartManualLocationTrackingOnLogin is %s", shouldRestartTrackingOnLogin);
        boolean restartTrackingAllowedByUser = this.trackingPreferences.isTrackingRestartAllowed();
        Timber.d("geolocation: Is auto activate tracking allowed by the user? %s", restartTrackingAllowedByUser);
        if (shouldRestartTrackingOnLogin) {
            if (restartTrackingAllowedByUser) {
                if (isTrackingEnabledByUser) {
                    startTracking();
                    this.locationTracker.scheduleAlarm();
                    return;
                } else {
                    // Does not call startTracking directly; setting the preference fires the
                    // listener, which does.
                    this.trackingPreferences.setTrackingEnabledByUser(true);
                    return;
                }
            }
            Timber.d("geolocation auto restart tracking is NOT allowed by the user - we don't start location tracking");
        } else if (isTrackingEnabledByUser) {
            long scheduledTime = this.trackingPreferences.getTrackingStopTime();
            // A stop time of zero or below means tracking was enabled without a duration, so it
            // resumes with no end.
            if (scheduledTime <= 0) {
                startTracking();
            } else if (new Date(scheduledTime).before(new Date())) {
                Timber.d("geolocation tracking expired since last launch, cancelling");
                // Clearing the flag fires the listener, which stops any active session.
                this.trackingPreferences.setTrackingEnabledByUser(false);
            } else {
                Timber.d("geolocation duration set from last launch, restarting");
                // Re-arms the stop alarm for the remembered time before resuming tracking.
                this.locationTracker.scheduleAlarmAt(scheduledTime);
                startTracking();
            }
        }
    }

    private boolean isTrackingActive() {
        return this.activeSession != null;
    }

    private void startTracking() {
        Timber.d("Geolocation starting a user enabled tracking session");
        // Reuses an existing session by calling start on it; when there is none, it only obtains a
        // new one from the provider.
        GeolocationTrackingManager geolocationSession = this.activeSession;
        if (geolocationSession != null) {
            geolocationSession.start();
        } else {
            this.activeSession = this.sessionProvider.get();
        }
    }

    private void stopTracking() {
        Timber.d("Geolocation disable intention detected");
        GeolocationTrackingManager geolocationSession = this.activeSession;
        if (geolocationSession != null) {
            geolocationSession.stop();
            this.activeSession = null;
        }
    }
}
