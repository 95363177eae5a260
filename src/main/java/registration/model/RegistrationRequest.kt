package registration.model

import com.google.gson.annotations.SerializedName

/**
 * What a device sends to register for device trust: its network token and a description of the app
 * and the device.
 */
data class RegistrationRequest(
    @SerializedName("network_token") val networkToken: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device_os") val deviceOs: String?,
    @SerializedName("device_model") val deviceModel: String?,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("push_token") val pushToken: String?,
)
