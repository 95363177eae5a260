/*
 * Backs the geolocation settings screen with two LiveData values: whether location permissions are
 * held, and whether the user has enabled tracking. The constructor seeds both and registers a
 * preference listener. Changes to the tracking-enabled key are posted to the LiveData, and
 * onCleared unregisters the listener. Setters write to GeolocationPreferences only when the value
 * actually changes. Permission prompts use the same permission list and request code 123 as
 * GeolocationInitializer.
 */
package com.zennetec.mobilesky.ui.location;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import geolocation.GeolocationPreferences;

import com.zennetec.requestor.mam.intune.R;

import permission.PermissionController;
import timber.log.Timber;

public class GeolocationSettingsViewModel extends ViewModel {

    private final PermissionController permissionHelper;
    private GeolocationPreferences locationPreferences;
    private final MutableLiveData<Boolean> permissionGrantedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> userEnabledLiveData = new MutableLiveData<>();

    /**
     * Kept in a field so the same instance is passed to registerListener and to unregisterListener
     * in onCleared.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (sharedPreferences, s) -> onPreferenceChanged(sharedPreferences, s);

    GeolocationSettingsViewModel(GeolocationPreferences locationPreferences, PermissionController permissionHelper){
        this.locationPreferences = locationPreferences;
        this.permissionHelper = permissionHelper;
        // setValue gives observers an initial value as soon as they attach, before any preference
        // change.
        userEnabledLiveData.setValue(locationPreferences.isTrackingEnabledByUser());

         final boolean hasPermissions = permissionHelper.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS);
        this.permissionGrantedLiveData.setValue(hasPermissions);
        this.locationPreferences.registerListener(this.preferenceListener);
     }

    private void onPreferenceChanged(final SharedPreferences prefs, final String key) {
        // Only this key is handled. Duration and permission writes do not update the LiveData
        // here.
        if ("TRACKING_ENABLED_BY_USER_KEY".equals(key)) {

            Timber.d("Geolocation handling user tracking shared preference changed %s", this.locationPreferences.isTrackingEnabledByUser());
            // postValue may be called from any thread and delivers the value on the main thread.
            userEnabledLiveData.postValue(this.locationPreferences.isTrackingEnabledByUser());
        }
    }

    LiveData<Boolean> getPermissionGranted() {
        return this.permissionGrantedLiveData;
    }

    /**
     * The stored value is used directly as a spinner position.
     */
    int getTrackingDurationIndex() {
        return locationPreferences.getTrackedDuration();
    }

    LiveData<Boolean> getUserEnabled(){
        return this.userEnabledLiveData;
    }

    void requestLocationPermission(final Activity activity){
        String rationale = String.format(activity.getString(R.string.geolocation_tracking_rationale), activity.getString(R.string.app_name_long));
        permissionHelper.requestPermissionsFromActivity(activity, rationale, GeolocationInitializer.LOCATION_PERMISSIONS, 123);
    }

    @Override
    protected void onCleared() {
        this.locationPreferences.unregisterListener(this.preferenceListener);
    }

    /**
     * Called after a permission result. setValue requires the main thread, which is where the
     * activity callback runs.
     */
    void refreshPermissionState() {
        final boolean hasPermissions = permissionHelper.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS);
        this.permissionGrantedLiveData.setValue(hasPermissions);
    }

    void setTrackingDuration(final int position){
        // Writes only real changes. For example, if the stored value is 2, position 2 and position
        // -1 write nothing, while position 0 stores 0.
        if(position != -1 && position != locationPreferences.getTrackedDuration()){
            locationPreferences.setTrackedDuration(position);
        }
    }

    void setUserEnabled(boolean isChecked){
        // The early return stops a loop when the observer sets the switch to a value that is
        // already stored.
        if(isChecked == this.locationPreferences.isTrackingEnabledByUser()){
            return;
        }

        // The restart flag is stored before the enabled flag. It is therefore already set when the
        // enabled-key change notifies listeners.
        this.locationPreferences.setTrackingRestartAllowed(isChecked);
        this.locationPreferences.setTrackingEnabledByUser(isChecked);

    }
}
