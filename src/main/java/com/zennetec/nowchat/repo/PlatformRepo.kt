package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.ContextData
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.utilities.LocationUtils
import com.squareup.moshi.JsonAdapter
import io.reactivex.Single
import java.util.TimeZone

/**
 * The requests of the chat to the server that need the device and session context.
 */
class PlatformRepo(
    private val platformService: PlatformService,
    private val deviceId: String,
    private val clientType: String,
    private val nowChat: NowChat,
    private val messageJsonAdapter: JsonAdapter<Map<String, Any>>,
    private val locationUtils: LocationUtils
) {
    fun getStartSessionRequest(): StartSessionRequest =
        StartSessionRequest(
            deviceId = deviceId,
            deviceType = DeviceType.ANDROID.stringValue ?: "",
            contextData = ContextData(
                deviceTimeZone = TimeZone.getDefault().id,
                clientType = clientType,
                global_is_geolocation_permission_granted = locationUtils.isLocationPermissionGranted()
            ),
            context = nowChat.nowChatCallback.provideCustomContext().orEmpty()
        )

    fun fetchStartSession(): Single<StartSessionInformation> =
        Single.defer { platformService.startSession(getStartSessionRequest()) }

    fun getBrandingSettings(): Single<BrandingSettings> = platformService.fetchBranding()

    fun getSupportQueue(conversationId: String, supportQueueId: String): Single<SupportQueueResult> =
        platformService.fetchSupportQueue(conversationId, supportQueueId)
            .map { SupportQueueResult(it.result.agentsAvailable, it.result.averageWaitTime) }

}
