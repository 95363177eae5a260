/*
 * Registers and deregisters push tokens and turns incoming Firebase messages into virtual-agent
 * notifications, running each suspend call on the injected dispatcher. handlePush reads the type,
 * instance_id and instance_name data fields. Only for type "launch_virtual_agent" does it parse
 * the optional aps JSON with the Moshi adapter and build a notification whose id comes from the
 * injected provider. Every other type yields null.
 */
package app.di.network

import app.notifications.push.NowPushVirtualAgent as VirtualAgentNotification
import com.google.firebase.messaging.RemoteMessage
import com.zennetec.push.PushAps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CommonPushService(
    private val nowPushRegistration: RemoteService,
    private val randomInt: PortProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
    moshi: Moshi
) {

    private val pushApsAdapter: JsonAdapter<PushAps> = moshi.adapter(PushAps::class.java)

    suspend fun registerPushToken(currentToken: String, deviceId: String): Unit = withContext(coroutineDispatcher) {
        nowPushRegistration.getRequest(currentToken, deviceId)
    }

    suspend fun deregisterPushToken(instanceName: String, oauthToken: String, deviceSysId: String): Unit = withContext(coroutineDispatcher) {
        nowPushRegistration.postRequest(instanceName, oauthToken, deviceSysId)
    }

    suspend fun handlePush(message: RemoteMessage): VirtualAgentNotification? = withContext(coroutineDispatcher) {
        // Missing data keys fall back to empty strings, so a notification can carry an empty
        // instance id and name.
        val messageType = message.data["type"] ?: ""
        val originFqdn = message.data["instance_id"] ?: ""
        val originInstanceName = message.data["instance_name"] ?: ""
        if (messageType == "launch_virtual_agent") {
            val aps = parseAps(message)
            buildPushResult(originFqdn, originInstanceName, aps)
        } else {
            null
        }
    }

    private fun parseAps(message: RemoteMessage): PushAps? {
        return try {
            message.data["aps"]?.let { pushApsAdapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun buildPushResult(originFqdn: String, originInstanceName: String, aps: PushAps?): VirtualAgentNotification {
        return VirtualAgentNotification(
            notificationId = randomInt.get(),
            instanceId = originFqdn,
            instanceName = originInstanceName,
            message = aps?.alert?.body ?: "",
            title = aps?.alert?.title,
            threadId = aps?.threadId
        )
    }

    interface Factory : ApiComponent
}
