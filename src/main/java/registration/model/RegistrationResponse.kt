package registration.model

import auth.client.ClientIdentifier
import com.google.gson.annotations.SerializedName

/**
 * The instance's answer to a device registration: the device's id and token, and the client
 * identifier its network tokens are signed with.
 */
data class RegistrationResponse(
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("device_token") val deviceToken: String? = null,
    @SerializedName("client_identifier") val clientIdentifier: ClientIdentifier? = null,
)
