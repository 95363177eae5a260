/*
 * Keeps app-wide settings in a PreferencesStore, each as a typed getter and setter over a fixed
 * key, and on construction pulls three values out of a legacy SharedPreferences file. Setters go
 * through the inherited put helpers, while getters and the remove methods read and edit the
 * inherited preferences object directly. The read defaults are an empty string, false, 0 or -1.
 * The data and metadata separation flag is the only setting kept per user, keyed by user name.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.data2.ReleaseFamily;
import app.storage.PreferencesProvider;
import app.util.PreferencesStore;

public class AppPreferences extends PreferencesStore {

    /**
     * Migration runs inside the constructor, after super has set up the store, so each new
     * instance copies legacy values before any caller can read them.
     */
    public AppPreferences(Application application, PreferencesProvider preferencesProvider) {
        super(preferencesProvider);
        migrateLegacyPreferences(application);
    }

    /*
      Copies the values of the legacy preferences file into this store, then deletes the legacy file.
     */
    private void migrateLegacyPreferences(Context context) {
        SharedPreferences oldPrefs = context.getSharedPreferences("SkyGirrafePrefs", Context.MODE_PRIVATE);
        // An empty legacy file skips the copy; otherwise three legacy keys are read, and they
        // share their names with the keys this class uses.
        if (!oldPrefs.getAll().isEmpty()) {
            String Environment_name = oldPrefs.getString("Environment_name", "");
            String Environment_url = oldPrefs.getString("Environment_url", "");
            boolean isOfflineEnabled = oldPrefs.getBoolean("isOfflineEnabled", false);

            // Only a non-empty name or URL and a true offline flag are copied, so a legacy default
            // never overwrites a value this store already holds.
            if (!TextUtils.isEmpty(Environment_name)) {
                setEnvironmentName(Environment_name);
            }
            if (!TextUtils.isEmpty(Environment_url)) {
                setEnvironmentUrl(Environment_url);
            }
            if (isOfflineEnabled) {
                setOfflineEnabled(true);
            }

        }

        // Deletion is attempted on every construction, whether or not the legacy file held
        // anything, and its boolean result is ignored.
        getSharedPrefsFile(context,"SkyGirrafePrefs").delete();
    }

    public void setUserWentOfflineThroughSnackbar(boolean value) {
        putBoolean("user_went_offline_through_snackbar", value);
    }

    public boolean isUserWentOfflineThroughSnackbar() {
        return preferences.getBoolean("user_went_offline_through_snackbar", false);
    }

    public void setUserEmailIdForLightStep(String value) {
        putString("user_email_id_for_light_step", value);
    }

    public String getUserEmailIdForLightStep() {
        return preferences.getString("user_email_id_for_light_step", "");
    }

    public void setLastAppStartTime(long value) {
        putLong("last_app_start_time", value);
    }

    public long getLastAppStartTime() {
        return preferences.getLong("last_app_start_time", 0);
    }

    public boolean isSwipeFromEdgeEnabled() {
        return preferences.getBoolean("swipe_from_edge_enabled", false);
    }

    public void setSwipeFromEdgeEnabled(boolean subdomain) {
        putBoolean("swipe_from_edge_enabled", subdomain);
    }

    public void setEnvironmentApiVersion(ReleaseFamily environmentApiVersion) {
        // Stored as the enum constant's name; a null argument throws NullPointerException here.
        putString("environment_api_version", environmentApiVersion.name());
    }


    public String getEnvironmentName() {
        return preferences.getString("Environment_name", "");
    }

    public void setEnvironmentName(String environmentName) {
        putString("Environment_name", environmentName);
    }

    public String getEnvironmentUrl() {
        return preferences.getString("Environment_url", "");
    }

    public void setEnvironmentUrl(String environmentUrl) {
        putString("Environment_url", environmentUrl);
    }

    public void setSubdomainForLightstepTestMode(String subdomain) {
        putString("subdomain_for_lightstep_test_mode", subdomain);
    }

    public boolean isOfflineEnabled() {
        return preferences.getBoolean("isOfflineEnabled", false);
    }

    public void setOfflineEnabled(boolean enabled) {
        putBoolean("isOfflineEnabled", enabled);
    }

    public void clearOfflineState() {
        // Both offline keys are removed in one editor and applied together, so readers afterwards
        // get the defaults false and false.
        preferences.edit().remove("isOfflineEnabled").remove("user_went_offline_through_snackbar").apply();
    }

    public void setCountDownForFeedbackPrompt(int count) {
        putInt("countDownForFeedbackPrompt", count);
    }

    public int getCountDownForFeedbackPrompt() {
        return preferences.getInt("countDownForFeedbackPrompt", 0);
    }

    public int getPushNotificationsCount() {
        // The default of -1 lets callers tell a count that was never stored from a stored zero.
        return preferences.getInt("pushNotificationsCount", -1);
    }

    public void setPushNotificationsCount(int count) {
        putInt("pushNotificationsCount", count);
    }

    public boolean isPromptForDndPermissionAlreadyShown() {
        return preferences.getBoolean("promptForDndPermissionAlreadyShown", false);
    }

    public void setPromptForDndPermissionAlreadyShown() {
        putBoolean("promptForDndPermissionAlreadyShown", true);
    }

    public void clearPromptForDndPermissionAlreadyShown() {
        preferences.edit().remove("promptForDndPermissionAlreadyShown").apply();
    }

    public boolean isDataMetadataSeparationModeEnabled(String userName) {
        // The key is the fixed prefix followed by userName, so user "ann" maps to
        // "isDataMetadataSeparationModeEnabledann"; a null userName gives the suffix "null" by
        // string concatenation.
        return preferences.getBoolean("isDataMetadataSeparationModeEnabled" + userName, false);
    }
    public void setDataMetadataSeparationMode(String userName, boolean isEnabled) {
        putBoolean("isDataMetadataSeparationModeEnabled" + userName, isEnabled);
    }

    public void removeDataMetadataSeparationMode(String userName) {
        preferences.edit().remove("isDataMetadataSeparationModeEnabled" + userName).apply();
    }

    public String getForceLogoutExplanationMsg() {
        return preferences.getString("forceLogoutExplanationMsg", "");
    }

    public void setForceLogoutExplanationMsg(String msg) {
        putString("forceLogoutExplanationMsg", msg);
    }

    public void removeForceLogoutExplanationMsg() {
        remove("forceLogoutExplanationMsg");
    }

    public int getLastVersionCode() {
        // -1 means no version code has been stored yet.
        return preferences.getInt("lastVersionCode", -1);
    }

    public void setLastVersionCode(int versionCode) {
        preferences.edit().putInt("lastVersionCode", versionCode).apply();
    }

    public ReleaseFamily getEnvironmentApiVersion() {
        // The stored name, or an empty string when none was saved, goes to ReleaseFamily.fromName
        // to rebuild the value written by setEnvironmentApiVersion.
        return ReleaseFamily.fromName(preferences.getString("environment_api_version", ""));
    }

    @Override
    protected String getPreferencesName() {
        return "AppPreferences";
    }

}
