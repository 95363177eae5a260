/*
 * Stores offline cache metadata in a preferences file: cache, expiration and refresh-needed times
 * as epoch milliseconds, a warning period, stale and download-complete flags, an incremental
 * request timestamp and a result id. Dates are written with Date.getTime and rebuilt by readDate,
 * which yields null for a key that is absent. The primitive getters fall back to fixed defaults
 * instead.
 */
package app.offline3;

import androidx.annotation.Nullable;

import app.storage.PreferencesProvider;

import app.util.PreferencesStore;

import java.util.Date;

public class OfflineCachePrefs extends PreferencesStore {
  
  public OfflineCachePrefs(PreferencesProvider contextProvider) {
    super(contextProvider);
  }
  
  @Nullable
  public Date getCacheDate() {
    return readDate("offline_cache_date");
  }
  
  /**
   * cacheDate and expirationDate must not be null. A null refreshNeededDate removes the stored
   * value, so getRefreshNeededDate falls back to OfflineRepository.NO_OFFSET.
   */
  public void setCacheDates(Date cacheDate, Date expirationDate, @Nullable Date refreshNeededDate) {
    putLong("offline_cache_date", cacheDate.getTime());
    putLong("offline_cache_expiration_date", expirationDate.getTime());
    if (refreshNeededDate != null) {
      putLong("offline_cache_refresh_needed_date", refreshNeededDate.getTime());
    } else {
      remove("offline_cache_refresh_needed_date");
    }
  }
  
  @Nullable
  public Date getExpirationDate() {
    return readDate("offline_cache_expiration_date");
  }
  
  /**
   * Returns raw milliseconds rather than a Date, and OfflineRepository.NO_OFFSET when nothing is
   * stored, for example after clearExpirationDates.
   */
  long getRefreshNeededDate() {
    return preferences.getLong("offline_cache_refresh_needed_date", OfflineRepository.NO_OFFSET);
  }
  
  void setWarningPeriodMinutes(int warningPeriodMinutes) {
    preferences.edit().putInt("OFFLINE_CACHE_WARNING_PERIOD_MINUTES", warningPeriodMinutes).apply();
  }
  
  int getWarningPeriodMinutes() {
    // -1 is returned until a warning period has been set.
    return preferences.getInt("OFFLINE_CACHE_WARNING_PERIOD_MINUTES", -1);
  }
  
  void setStale(boolean stale) {
    preferences.edit().putBoolean("offline_cache_stale", stale).apply();
  }
  
  public void setIncrementalLastRequestTimestamp(long value) {
    putLong("incremental_cache_last_request_timestamp", value);
  }
  
  public long getIncrementalLastRequestTimestamp() {
    // 0 is returned until an incremental request timestamp has been stored.
    return preferences.getLong("incremental_cache_last_request_timestamp", 0);
  }
  
  @Nullable
  private Date readDate(String key) {
    // Checked first because getLong needs a default; without this check an absent key would come
    // back as a Date at epoch 0 instead of null.
    if (!preferences.contains(key)) {
      return null;
    } else {
      return new Date(preferences.getLong(key, 0));
    }
  }
  
  /**
   * Sets value to inform that cache downloading is complete.
   */
  public void setCacheDownloadComplete(boolean value) {
    preferences.edit().putBoolean("offline_is_cache_download_complete", value).apply();
  }
  
  /**
   * Returns true if cache downloading is already completed, false if not.
   */
  public boolean isCacheDownloadComplete() {
    return preferences.getBoolean("offline_is_cache_download_complete", false);
  }
  
  boolean isStale() {
    return preferences.getBoolean("offline_cache_stale", false);
  }
  
  public void setResultId(String resultId) {
    putString("offline_cache_result_id", resultId);
  }
  
  public String getResultId() {
    // null until setResultId has stored a value.
    return preferences.getString("offline_cache_result_id", null);
  }
  
  public void clearExpirationDates() {
    // Leaves the cache date in place, so getCacheDate can still return a value while
    // getExpirationDate returns null and getRefreshNeededDate falls back to its default.
    preferences.edit().remove("offline_cache_expiration_date").apply();
    preferences.edit().remove("offline_cache_refresh_needed_date").apply();
  }
  
  @Override
  protected String getPreferencesName() {
    return "servicenow_offline_pref";
  }
}
