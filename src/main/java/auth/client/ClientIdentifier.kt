package auth.client

import com.google.gson.annotations.SerializedName

/**
 * Client credentials: a secret and the client-to-app mapping id.
 */
data class ClientIdentifier(
    @SerializedName("secret") val secret: String,
    @SerializedName("app_id") val clientToAppMappingId: String,
) {
    /**
     * The id of the app the secret was issued for.
     */
    val appId: String
        get() = clientToAppMappingId
}
