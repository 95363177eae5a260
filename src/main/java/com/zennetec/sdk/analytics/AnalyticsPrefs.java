/*
 * Records whether the current launch is the app's first in preferences named "analytics_prefs".
 * Reads go through the inherited preferences field and writes through putBoolean.
 */
package com.zennetec.sdk.analytics;

import app.storage.PreferencesProvider;

import app.util.PreferencesStore;

public class AnalyticsPrefs extends PreferencesStore {

  static final String KEY_INITIAL_APP_LAUNCH = "key_analytics_initial_app_launch";

  AnalyticsPrefs(PreferencesProvider preferencesProvider) {
    super(preferencesProvider);
  }

  @Override
  protected String getPreferencesName() {
    return "analytics_prefs";
  }

  public boolean isInitialAppLaunch() {
    // Defaults to true, so before anything is written the launch counts as the initial one.
    return preferences.getBoolean(KEY_INITIAL_APP_LAUNCH, true);
  }

  public void setInitialAppLaunch(boolean value) {
    putBoolean(KEY_INITIAL_APP_LAUNCH, value);
  }
}
