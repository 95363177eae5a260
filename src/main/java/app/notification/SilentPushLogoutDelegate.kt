package app.notification

import app.data2.SdkManager

/**
 * Signs the user out when a silent push forces a logout; the sign-in screen then opens for the
 * instance the push names.
 */
class SilentPushLogoutDelegate(private val sdkManager: SdkManager) {

    fun forceLogout(url: String) {
        sdkManager.signOutWith(url)
    }
}
