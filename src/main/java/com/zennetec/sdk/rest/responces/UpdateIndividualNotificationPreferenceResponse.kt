package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a changed notification preference.
 */
class UpdateIndividualNotificationPreferenceResponse(@SerializedName("result") val result: JsonElement? = null)
