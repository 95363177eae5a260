/*
 * Mirrors the repository's incremental download status into the user preferences. syncPreferences
 * resolves both providers on each call, subscribes to the status stream and writes every emitted
 * Boolean as the background-downloading flag, logging any stream error.
 */
package app.offline4

import android.annotation.SuppressLint
import javax.inject.Provider
import logging.Logger
import app.offline3.DownloadStatusRepository
import app.offline3.OfflineUserPrefs

class OfflinePreferencesSyncer(
    private val offlineUserPreferencesProvider: Provider<OfflineUserPrefs>,
    private val offlineSettingsRepositoryProvider: Provider<DownloadStatusRepository>
) {

    private fun applyOfflineFlag(
        prefs: OfflineUserPrefs,
        isOn: Boolean,
    ) {
        prefs.setBackgroundDownloadingEnabled(isOn)
    }

    @SuppressLint("CheckResult")
    fun syncPreferences() {
        val prefs = offlineUserPreferencesProvider.get()
        // If getIncrementalDownloadStatus returns null, the ?. call skips the subscription and the
        // preferences stay unchanged.
        val repo = offlineSettingsRepositoryProvider.get()

        // Copies each incremental download status change into the user preferences.
        repo.getIncrementalDownloadStatus()?.subscribe({ value ->
            applyOfflineFlag(prefs, value)
        }, {
            Logger.logThrowable(it)
        })
    }
}
