package app.content

import app.data2.RestClient
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import callaza.awaitSingle

suspend fun UpdateNotificationStateCoroutine(
    restClient: RestClient,
    repository: PushNotificationsRepository,
    deviceId: String,
    mobileRequestIds: List<String>,
): NotificationOperationResult? {
    // Suspends until the request completes; a failed request throws here and the repository is
    // left untouched.
    val notificationOperationResponse = restClient.updateNotificationsState(
        "Google",
        repository.pushAppName,
        deviceId,
        UpdateNotificationStateBody(
            mobileRequestIds,
        ),
    ).awaitSingle()
    // A missing result is returned as null and nothing is applied.
    return notificationOperationResponse.result?.also {
        repository.applyNotificationOperationResult(
            mobileRequestIds,
            deviceId,
            it,
        )
    }
}
