package app.injection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.general.UserModel;

import app.data2.SdkManager;
import app.debugdrawer2.DebugDrawerState;

/**
 * The settings screen's NavigationMenuNavigator: the signed-in user of the profile area, whose
 * action text signs out of the instance, and the security (PIN) row. Rows without a source here
 * get no LiveData, so the binding keeps them hidden. The debug section follows DebugDrawerState:
 * shown once its taps have shown it, its switch turns the drawer on or off.
 */
public class SettingsNavigator implements NavigationMenuNavigator {

    private final SdkManager sdkManager;
    private final UserRepository userRepository;
    private final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> securityVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> offlineVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> indoorNavigationVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> locationVisible = new MutableLiveData<>();
    private final DebugDrawerState debugDrawerState;
    private final MutableLiveData<Boolean> debugDrawerToggleEnabled = new MutableLiveData<>(true);

    public SettingsNavigator(SdkManager sdkManager, UserRepository userRepository, GeolocationEnabledChecker geolocation,
                             DebugDrawerState debugDrawerState) {
        this.sdkManager = sdkManager;
        this.userRepository = userRepository;
        this.debugDrawerState = debugDrawerState;
        DurationLabels settings = sdkManager.getConfiguration();
        offlineVisible.setValue(settings != null && (settings.isOfflineAllowed() || settings.isBackgroundDownloadAllowed()));
        locationVisible.setValue(geolocation != null && geolocation.isEnabled());
    }

    /** The PIN settings row: offered to every signed-in user. */
    @Override
    public LiveData<Boolean> getSecurityVisible() {
        return securityVisible;
    }

    /** The debug drawer switch: on while the drawer is on. */
    @Override
    public LiveData<Boolean> getDebugDrawerEnabled() {
        return debugDrawerState.getDrawerOnLiveData();
    }

    /** The location tracking row: shown when the instance has geolocation on (GeolocationEnabledChecker). */
    @Override
    public LiveData<Boolean> getLocationVisible() {
        return locationVisible;
    }

    @Override
    public LiveData<Boolean> getChartAccessibilityEnabled() {
        return null;
    }

    /** The offline row: shown when the instance allows offline mode or background downloads. */
    @Override
    public LiveData<Boolean> getOfflineVisible() {
        return offlineVisible;
    }

    /** The debug section: shown while the drawer is shown (DebugDrawerState.onTap). */
    @Override
    public LiveData<Boolean> getDebugLayoutVisible() {
        return debugDrawerState.getDrawerShownLiveData();
    }

    @Override
    public LiveData<Integer> getOfflineCount() {
        return null;
    }

    /** The indoor navigation (map) settings row: offered to every signed-in user. */
    @Override
    public LiveData<Boolean> getIndoorNavigationVisible() {
        return indoorNavigationVisible;
    }

    /** Shown from the tap on sign out until the launcher takes over. */
    @Override
    public LiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    @Override
    public LiveData<UserModel> getUserModel() {
        return userRepository != null ? userRepository.getUserLiveData() : null;
    }

    @Override
    public boolean isChartAccessibilityAvailable() {
        return false;
    }

    @Override
    public LiveData<Boolean> getDebugDrawerToggleEnabled() {
        return debugDrawerToggleEnabled;
    }

    @Override
    public LiveData<Boolean> getDeviceRegistrationVisible() {
        return null;
    }

    /**
     * The profile area's action: signs out through SdkManager.signOut(): the user is cleared, and its
     * listeners wipe the user's data and start the launcher.
     */
    @Override
    public void onActionTextClicked() {
        progressVisible.setValue(true);
        sdkManager.signOut();
    }

    @Override
    public void onChartAccessibilityClicked() {
    }

    /** The debug drawer switch: turns the drawer (the tab bar's trace and history buttons) on or off. */
    @Override
    public void onDebugDrawerClicked() {
        debugDrawerState.toggleDrawerOn();
    }
}
