/*
 * Handles data-only pushes that start background work instead of showing a notification: scheduled
 * and incremental offline syncs, and forced logout. handlePush returns true when it dispatched one
 * of these types and false for any other type, so the caller can handle that push another way.
 * Forced logout updates the environment, stores the explanation message and then hands the logout
 * to the delegate.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.sdk.rest.models.notifications.PushNotification
import app.offline4.OfflineBackgroundSyncScheduler
import app.content.EnvironmentManager
import logging.Logger
import app.util.AnalyticsLogger

class SilentPushHandler(
    private val offlineSyncTracker: OfflineBackgroundSyncScheduler,
    private val environmentRepository: EnvironmentManager,
    private val preferenceManager: AppPreferences,
    private val firebaseLogger: AnalyticsLogger,
    private val silentPushLogoutDelegate: SilentPushLogoutDelegate
) {
    fun handlePush(remoteMessage: RemoteMessage, pushNotification: PushNotification): Boolean {
        // Only logs when the delivered priority is lower than the priority that was sent; the push
        // is still processed.
        if (remoteMessage.originalPriority < remoteMessage.priority) {
            Logger.d("FCM message priority is being downgraded, background offline sync is probably broken as a result")
        }
        when (pushNotification.type) {
            PushNotification.PushNotificationType.SCHEDULED_DOWNLOAD -> {
                Logger.log("Start fetching with token: %s", pushNotification.scheduledDownloadToken?: "{null}")
                // The token may be null and is passed to the scheduler unchanged.
                offlineSyncTracker.startScheduledSync(pushNotification.scheduledDownloadToken)
            }
            PushNotification.PushNotificationType.INCREMENTAL_DOWNLOAD -> {
                Logger.log("Start fetching incremental cache with token: %s", pushNotification.scheduledDownloadToken?: "{null}")
                offlineSyncTracker.startIncrementalSync(pushNotification.scheduledDownloadToken)
            }
            PushNotification.PushNotificationType.FORCE_LOGOUT -> {
                Logger.log("Force logout with custom message")
                handleForceLogoutPush(pushNotification)
            }
            else -> return false
        }
        return true
    }

    private fun handleForceLogoutPush(pushNotification: PushNotification) {
        // Nothing happens when the push carries no instance URL.
        pushNotification.data?.instanceUrl?.let { url ->
            environmentRepository.updateEnvironmentIfChanged(url, false, "")
            preferenceManager.setForceLogoutExplanationMsg(pushNotification.data?.silentPushMessage)
            environmentRepository.setLoggedIn(true)
            forceLogout(url)
        }
    }

    private fun forceLogout(url: String) {
        // The analytics bundle is built before the delegate performs the logout.
        firebaseLogger.buildLogoutBundle("Logout: Forced logout from the instance")
        silentPushLogoutDelegate.forceLogout(url)
    }
}
