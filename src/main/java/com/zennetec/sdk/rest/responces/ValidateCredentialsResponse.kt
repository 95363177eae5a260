package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.AlertModel

/**
 * Whether the credentials entered to sign an action are right.
 */
class ValidateCredentialsResponse(
    @SerializedName("Valid") val isValid: Boolean = false,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Alerts") val alerts: List<AlertModel> = emptyList()
)
