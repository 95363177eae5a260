/*
 * Sends the listed request IDs to the REST client to update their state, suspends until the
 * response arrives, and applies any returned result to the repository before returning it.
 */
package app.content

import app.data2.RestClient
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import kotlinx.coroutines.rx2.await

suspend fun UpdateNotificationStateCoroutine(
    restClient: RestClient,
    repository: PushNotificationsRepository,
    deviceId: String,
    mobileRequestIds: List<String>,
): NotificationOperationResult? {
    // The platform argument is fixed, and the app name comes from the repository.
    val notificationOperationResponse = restClient.updateNotificationsState(
        "Google",
        repository.pushAppName,
        deviceId,
        UpdateNotificationStateBody(
            mobileRequestIds,
        ),
    ).await()
    // A null result skips the repository update and is returned as null.
    return notificationOperationResponse.result?.also {
        repository.applyNotificationOperationResult(
            mobileRequestIds,
            deviceId,
            it,
        )
    }
}
