package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel

/**
 * The notification channels of the user.
 */
class NotificationSettingsChannelResponse(@SerializedName("Channels") val channelList: List<NotificationSettingsChannelModel>? = emptyList())
