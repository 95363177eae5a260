/*
 * Stores two offline background-download switches per server environment and per user. Each key is
 * the constant prefix followed by the current environmentKey and the user's sysId. Both are read
 * afresh on every call, so switching environment or user selects different values. Reads default
 * to false.
 */
package app.offline3

import app.storage.PreferencesProvider
import app.util.PreferencesStore
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.properties.UserRepository
import javax.inject.Provider
import timber.log.Timber

open class OfflineUserPrefs(preferenceProvider: PreferencesProvider, private val userRepository: UserRepository,
                                                                                                                                         private val serverPropertiesRepo: Provider<DurationLabels>) : PreferencesStore(preferenceProvider) {

    open fun isBackgroundDownloadOverWifiOnly(): Boolean {
        // Example: environmentKey "env1" and sysId "42" read the key
        // "offline_background_download_over_wifi_only" + "env1" + "42".
        val key = serverPropertiesRepo.get().environmentKey
        val userId = userRepository.sysId ?: ""
        // A missing user is only logged here. The read still goes ahead with a key that lacks the
        // user part, which the setters below never write, so it yields false unless that key is
        // written elsewhere.
        if (userId.isEmpty()) {
            Timber.e("Cannot get background download using wifi only preference due to missing missing userid")
        }
        return preferences.getBoolean("${Companion.OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY}${key}${userId}", false)
    }

    open fun isBackgroundDownloadingEnabled(): Boolean {
        val key = serverPropertiesRepo.get().environmentKey
        val userId = userRepository.sysId ?: ""
        if (userId.isEmpty()) {
            Timber.e("Cannot get offline background downloading preference due to missing userid")
        }
        return preferences.getBoolean("${Companion.OFFLINE_BACKGROUND_DOWNLOADING_KEY}${key}${userId}", false)
    }

    open fun setBackgroundDownloadOverWifiOnly(wifiOnly: Boolean) {
        val key = serverPropertiesRepo.get().environmentKey
        val userId = userRepository.sysId ?: ""
        // Unlike the getters, the setters skip the write entirely when there is no user id, so no
        // value is ever stored under a user-less key.
        if (userId.isEmpty()) {
            Timber.e("Cannot save background download over wifi only preference due to missing userid")
            return
        }
        putBoolean("${Companion.OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY}${key}${userId}", wifiOnly)
    }

    open fun setBackgroundDownloadingEnabled(enabled: Boolean) {
        val key = serverPropertiesRepo.get().environmentKey
        val userId = userRepository.sysId ?: ""
        if (userId.isEmpty()) {
            Timber.e("Cannot save offline background downloading preference due to missing userid")
            return
        }
        putBoolean("${Companion.OFFLINE_BACKGROUND_DOWNLOADING_KEY}${key}${userId}", enabled)
    }

    companion object {
        const val OFFLINE_BACKGROUND_DOWNLOADING_KEY = "offline_background_downloading_enabled_key"
        const val OFFLINE_BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY = "offline_background_download_over_wifi_only"
    }

    override fun getPreferencesName(): String {
        return "offline_user_prefs"
    }
}
