package auth.client

import com.google.gson.annotations.SerializedName

/**
 * Client credentials: a secret and the client-to-app mapping id.
 */
data class ClientIdentifier(
    @SerializedName("secret") val secret: String,
    @SerializedName("app_id") val clientToAppMappingId: String,
)
