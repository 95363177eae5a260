/*
 * Lifecycle observer that asks for location permission when an activity resumes and records the
 * outcome in geolocation preferences. On resume, if permission is already recorded as granted, it
 * stores the user's tracking choice again. Otherwise requestLocationPermission prompts, but only
 * when the user is signed in, geolocation is enabled and the user has not already turned tracking
 * on. The answer comes back through onRequestPermissionsResult under request code 123. The current
 * permission state is then written to three preference flags at once.
 */
package com.zennetec.mobilesky.ui.location;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;

import geolocation.GeolocationPreferences;

import permission.PermissionController;

import app.data2.SdkManager;

public class GeolocationInitializer extends SGLifecycleObserver<AppCompatActivity> {

    private final GeolocationPreferences locationPreferences;
    private final PermissionController permissionHelper;
    private final GeolocationEnabledChecker propertiesStore;
    private final SdkManager permissionPolicy;
    private final AppCompatActivity activity;
    /**
     * Fine and coarse location are requested together. GeolocationSettingsViewModel uses the same
     * array for its checks and requests.
     */
    public static final String LOCATION_PERMISSIONS[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public GeolocationInitializer(final AppCompatActivity activity,
            final GeolocationPreferences locationPreferences,
            final PermissionController permissionHelper,
            final GeolocationEnabledChecker propertiesStore,
            final SdkManager permissionPolicy){

        super(activity);
        this.locationPreferences = locationPreferences;
        this.permissionHelper = permissionHelper;
        this.propertiesStore = propertiesStore;
        this.permissionPolicy = permissionPolicy;
        this.activity = activity;
    }

    private void requestLocationPermission() {
        final boolean isEnabled = propertiesStore.isEnabled();
        // All three conditions must hold before a prompt is shown. If any one fails, nothing is
        // requested on this resume.
        if (permissionPolicy.isSignedIn() && isEnabled && !locationPreferences.hasTrackingEnabledByUserSetting()) {

            // Fills the rationale string's placeholder with the long app name.
            final String rationale = String.format(
                    activity.getString(R.string.geolocation_tracking_rationale),
                    activity.getString(R.string.app_name_long));

            // 123 is the request code used for the location permission prompt
            permissionHelper.requestPermissionsFromActivity(activity, rationale, LOCATION_PERMISSIONS, 123);
        }
    }

    @Override
    public void onResume() {
        boolean isLocationPermissionGranted = locationPreferences.isTrackingPermissionGranted();
        if (isLocationPermissionGranted) {
            // Writes the stored user choice back unchanged. It reads before it writes, so the
            // value stays the same.
            locationPreferences.setTrackingEnabledByUser(locationPreferences.isTrackingEnabledByUser());
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode) {
        // Results for other request codes are ignored. Code 123 covers prompts from this class and
        // from the settings view model.
        if (requestCode == 123) {
            // The permission state is read back from the permission controller, not from the grant
            // results, and the same boolean goes to all three flags.
            final boolean hasPermissions = permissionHelper.hasPermissions(LOCATION_PERMISSIONS);
            locationPreferences.setTrackingEnabledByUser(hasPermissions);
            locationPreferences.setTrackingRestartAllowed(hasPermissions);
            locationPreferences.setTrackingPermissionGranted(hasPermissions);
        }
    }
}
