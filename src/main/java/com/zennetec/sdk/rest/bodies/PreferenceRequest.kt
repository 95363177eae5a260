package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * One changed notification preference.
 */
class PreferenceRequest(
    @SerializedName("sys_id") val sysId: String?,
    @SerializedName("table") val table: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("notification_id") val notificationId: String?
)
