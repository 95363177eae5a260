/*
 * Detects a version change by comparing the constructor's version code with the one saved in
 * preferences. On a mismatch it saves the new code, then clears the parcel cache.
 */
package com.zennetec.mobilesky.utils

import logging.Logger

class AppVersionMigrator(
    private val appPreferenceManager: AppPreferences,
    private val parcelBox: ParcelableCache,
    private val storedVersion: Int
) {
    private fun isVersionChanged(): Boolean = storedVersion != appPreferenceManager.getLastVersionCode()

    private fun clearParcelCacheStep() = clearParcelCache()

    private fun updateStoredVersion() = appPreferenceManager.setLastVersionCode(storedVersion)

    private fun clearParcelCache() {
        Logger.d("Clearing parcelBox cache due to app version change")
        parcelBox.clear()
    }

    fun migrateIfVersionChanged() {
        // Once the code is saved, later calls find no change and skip the clear.
        if (isVersionChanged()) {
            updateStoredVersion()
            clearParcelCacheStep()
        }
    }
}
