/*
 * Gson model for the reply to an action performed offline. It holds the ActionResponse alert and
 * the raw ActionResultContext JSON, and each field is null when its key is absent.
 */
package app.offline3

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.responces.AlertResponse
import com.google.gson.annotations.SerializedName

/**
 * Model of the response to an action performed offline
 */
class OfflinePerformActionResponse {

    @SerializedName("ActionResponse")
    private var alertResponse: AlertResponse? = null

    @SerializedName("ActionResultContext")
    private var actionResultContext: JsonElement? = null

    fun getActionResultContext() = actionResultContext

    fun getAlertResponse() = alertResponse


    /**
     * Two responses are equal when both fields are equal, including when both are null. hashCode
     * combines the same two fields using the multiplier 31, so it agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflinePerformActionResponse) return false

        if (alertResponse != other.alertResponse) return false
        if (actionResultContext != other.actionResultContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alertResponse?.hashCode() ?: 0
        result = 31 * result + (actionResultContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflinePerformActionResponse(alertResponse=$alertResponse, actionResultContext=$actionResultContext)"
    }
}
