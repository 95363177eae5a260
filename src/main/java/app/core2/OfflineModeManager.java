/*
 * Keeps the app's offline mode and carries each switch to the SDK client, stored preferences, an
 * observable boolean state, the crash logger and analytics. Every switch is a deferred Completable
 * from setOfflineModeRx. setOfflineMode() and goOnline() subscribe to it themselves and send
 * errors only to Timber, while goOnlineRx() returns it for the caller to subscribe.
 */
package app.core2;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;

import app.util.CrashReportingLogger;

import java.util.HashMap;

import app.livedata.BooleanState;

import app.data2.SdkManager;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class OfflineModeManager {
    /**
     * isOffline(), isEnabled() and observeOfflineState() all read this one object, and after
     * construction only applyOfflineMode changes it.
     */
    private final BooleanState offlineState = new BooleanState();

    private final AppPreferences deviceState;

    private final Provider<EventTracker> analyticsProvider;

    private final SdkManager apiClient;

    private final Provider<AnalyticsTracker> analyticsSessionProvider;

    private final CrashReportingLogger offlineStore;

    public OfflineModeManager(AppPreferences deviceState, Provider<EventTracker> analyticsProvider, SdkManager apiClient, Provider<AnalyticsTracker> analyticsSessionProvider, CrashReportingLogger offlineStore) {
        this.deviceState = deviceState;
        this.analyticsProvider = analyticsProvider;
        this.apiClient = apiClient;
        this.analyticsSessionProvider = analyticsSessionProvider;
        this.offlineStore = offlineStore;
        // Seeds the state from AppPreferences, so isOffline() reports the stored mode before any
        // switch has run.
        this.offlineState.setValue(deviceState.isOfflineEnabled());
    }

    private static void logOfflineMode(boolean shouldbeOffline) throws Exception {
        Timber.v("Offline Mode: %s", Boolean.valueOf(shouldbeOffline));
    }

    /**
     * Order: SDK client, stored preference, observable state, then crash logger and analytics. If
     * a step throws, the later ones are skipped and the exception becomes the Completable's error.
     */
    private void applyOfflineMode(boolean shouldbeOffline) throws Exception {
        this.apiClient.setOfflineMode(shouldbeOffline);
        this.deviceState.setOfflineEnabled(shouldbeOffline);
        this.offlineState.setValue(shouldbeOffline);
        applyOfflineServices(shouldbeOffline);
    }

    @SuppressLint({"CheckResult"})
    private void updateOfflineMode(boolean shouldbeOffline) {
        // Starts the switch here. On success it logs the mode, errors go to Timber::e, and nothing
        // reaches the caller.
        setOfflineModeRx(shouldbeOffline)
                .subscribe(() -> logOfflineMode(shouldbeOffline), Timber::e);
    }

    @SuppressLint({"CheckResult"})
    private Completable setOfflineModeRx(boolean offline) {
        // fromAction runs nothing until subscribed, and subscribeOn makes the switch execute on
        // the Android main thread whichever thread subscribes.
        return Completable.fromAction(() ->
                applyOfflineMode(offline))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void applyOfflineServices(boolean offline) {
        offlineStore.setOffline(offline);
        if (offline) {
            analyticsProvider.get().logOfflineMode();
        } else {
            analyticsProvider.get().logOnlineMode();
        }
    }

    /**
     * Reads the flag that setOfflineMode stores, not the current mode; goOnline() leaves that flag
     * unchanged.
     */
    public boolean canGoOffline() {
        return deviceState.isUserWentOfflineThroughSnackbar();
    }

    public LiveData<Boolean> observeOfflineState() {
        return offlineState;
    }

    public boolean isOffline() {
        return offlineState.booleanValue();
    }

    /**
     * Whether the features that need the instance are on: true while the app is not in offline
     * mode.
     */
    public boolean isEnabled() {
        return !isOffline();
    }

    // The flag only selects the reported method; the mode always switches to offline.
    public void setOfflineMode(boolean offline) {
        deviceState.setUserWentOfflineThroughSnackbar(offline);
        AnalyticsTracker appseeAnalyticsTracker = analyticsSessionProvider.get();
        if (appseeAnalyticsTracker != null) {
            HashMap properties = new HashMap<>();
            properties.put(AnalyticsTracker.PropertyKey.OFFLINE_METHOD.getKeyName(),
                    offline ?
                            AnalyticsTracker.ConnectivityEvent.LOST_SERVICE.getLabel() :
                            AnalyticsTracker.ConnectivityEvent.MANUAL.getLabel());
            appseeAnalyticsTracker.addEvent(
                    AnalyticsTracker.EventName.GO_OFFLINE.getEventName(), properties);
        }
        updateOfflineMode(true);
    }

    public void goOnline() {
        updateOfflineMode(false);
    }

    /**
     * Returns the switch unsubscribed, so unlike goOnline() the caller decides when it runs and
     * receives its errors.
     */
    public Completable goOnlineRx() {
        return setOfflineModeRx(false);
    }
}
