/*
 * Gives named key-value access to the PIN state in a preferences store: encoded PIN, its user id
 * and name, attempt counters, last background time, manager UUID and the two user switches. When a
 * key is missing, reads return fixed defaults: 0 for counters, -1 for the time, an empty string
 * for text and false for switches.
 */
package com.zennetec.mobilesky.ui.pin;

import app.util.PreferencesStore;

import app.storage.PreferencesProvider;

public class PinPreferences extends PreferencesStore {

    public PinPreferences(PreferencesProvider prefs) {
        super(prefs);
    }

    /**
     * Removes the PIN, its failure count, its user id and the last activity time. The stored user
     * name, both switches, the fingerprint count and the manager UUID are left as they are.
     */
    void clearPinData() {
        remove("pin_code");
        remove("pin_attempts");
        remove("pin_user_id");
        clearLastActivity();
    }

    void clearPinAttempts() {
        remove("pin_attempts");
    }

    public void clearFingerprintAttempts() {
        remove("fingerprint_attempts");
    }

    void clearLastActivity() {
        remove("last_activity");
    }

    void clearPinUserId() {
        remove("pin_user_id");
    }

    /**
     * Writes the PIN together with its owner but leaves the failure counter untouched.
     */
    void savePinCredentials(String pinCode, String pinUserId, String pinUserName) {
        putString("pin_code", pinCode);
        putString("pin_user_id", pinUserId);
        putString("pin_user_name", pinUserName);
    }

    void saveLastActivity(long lastActivity) {
        putLong("last_activity", lastActivity);
    }

    void setPinEnabledByUser(boolean enabled) {
        putBoolean("pin_enabled_by_user", enabled);
    }

    void setTouchIdEnabled(boolean enabled) {
        putBoolean("touch_id_enabled", enabled);
    }

    void saveManagerUuid(String uuid) {
        putString("pin_manager_uuid", uuid);
    }

    void incrementFingerprintAttempts(){
        int attempts = preferences.getInt("fingerprint_attempts", 0) + 1;
        putInt("fingerprint_attempts",attempts);
    }

    /**
     * Reads, adds one and writes back, so the first failure stores and returns 1, and the third
     * returns 3.
     */
    int incrementPinAttempts(){
        int attempts = preferences.getInt("pin_attempts", 0) +1;
        putInt("pin_attempts",attempts);
        return attempts;
    }

    int getFingerprintAttempts(){
        return preferences.getInt("fingerprint_attempts", 0);
    }

    long getLastActivity() {
        // Returns -1 when unset. PinManager's timeout check treats that as no recorded time,
        // because it requires a value above 0.
        return preferences.getLong("last_activity", -1);
    }

    int getPinAttempts() {
        return preferences.getInt("pin_attempts", 0);
    }

    String getPinCode() {
        return preferences.getString("pin_code", "");
    }

    String getManagerUuid() {
        return preferences.getString("pin_manager_uuid","");
    }

    String getPinUserId() {
        return preferences.getString("pin_user_id", "");
    }

    boolean isPinEnabledByUser() {
        return preferences.getBoolean("pin_enabled_by_user", false);
    }

    boolean isTouchIdEnabled() {
        return preferences.getBoolean("touch_id_enabled", false);
    }

    @Override
    protected String getPreferencesName() {
        return "ServiceNowPinPrefs";
    }
}
