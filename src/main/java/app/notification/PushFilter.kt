/*
 * Decides whether incoming pushes are dropped. A push is filtered when no user is signed in or its
 * instance id fails validation. Notification pushes of the forced types are also filtered while
 * the user is impersonating.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.utils.InstanceIdValidator
import com.zennetec.sdk.rest.models.notifications.PushNotification
import app.data2.SdkManager
import logging.Logger

class PushFilter(
        private val serviceNow: SdkManager,
        private val instanceMatchChecker: InstanceIdValidator
) {
    /**
     * Pushes of these types are dropped during impersonation by shouldFilterNotification.
     */
    private val forcedPushTypes = listOf(
            PushNotification.PushNotificationType.FORCE_LOGOUT,
            PushNotification.PushNotificationType.SCHEDULED_DOWNLOAD,
            PushNotification.PushNotificationType.INCREMENTAL_DOWNLOAD)

    private fun shouldFilterInstance(instanceId: String?): Boolean {
        if (!serviceNow.isSignedIn) {
            Logger.log("Push notification marked as should filter due to user not authorized")
            return true
        }
        return !(instanceMatchChecker.isValidInstanceId(instanceId, true))
    }

    fun shouldFilterMessage(remoteMessage: RemoteMessage): Boolean {
        // Reads the instance id from the raw data payload under "instance_id"; if the key is
        // missing, null goes to the validator.
        return shouldFilterInstance(remoteMessage.data["instance_id"])
    }

    fun shouldFilterNotification(pushNotification: PushNotification): Boolean {
        if (shouldFilterInstance(pushNotification.instanceId)) {
            return true
        }
        // Forced push types are filtered while impersonating
        val isImpersonating = serviceNow.localStore?.isImpersonating() ?: false
        // A null local store counts as not impersonating.
        return (isImpersonating && forcedPushTypes.contains(pushNotification.type))
    }

}
