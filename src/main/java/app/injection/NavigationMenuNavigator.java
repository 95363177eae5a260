package app.injection;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.rest.models.general.UserModel;

/**
 * What the settings navigation menu (fragment_settings, NavigationMenuBinding) shows and where its
 * clicks go: the rows' visibility, the switches' states, the outbox count and the signed-in user.
 */
public interface NavigationMenuNavigator {

    LiveData<Boolean> getSecurityVisible();

    LiveData<Boolean> getDebugDrawerEnabled();

    LiveData<Boolean> getLocationVisible();

    LiveData<Boolean> getChartAccessibilityEnabled();

    LiveData<Boolean> getOfflineVisible();

    LiveData<Boolean> getDebugLayoutVisible();

    LiveData<Integer> getOfflineCount();

    LiveData<Boolean> getIndoorNavigationVisible();

    LiveData<Boolean> getProgressVisible();

    LiveData<UserModel> getUserModel();

    boolean isChartAccessibilityAvailable();

    LiveData<Boolean> getDebugDrawerToggleEnabled();

    LiveData<Boolean> getDeviceRegistrationVisible();

    void onActionTextClicked();

    void onChartAccessibilityClicked();

    void onDebugDrawerClicked();
}
