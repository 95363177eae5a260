package com.zennetec.sdk.rest.models.actions

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.responces.AlertResponse

/**
 * What the server answered for one write-back action sent from the outbox: its alerts and where
 * to upload the action's attachments.
 */
class OfflineWriteBackExecutionResult(
    @SerializedName("Alerts") val alerts: List<AlertModel> = emptyList(),
    @SerializedName("Attachments") val attachments: Map<String, AlertResponse.AttachmentResponse>? = null
)
