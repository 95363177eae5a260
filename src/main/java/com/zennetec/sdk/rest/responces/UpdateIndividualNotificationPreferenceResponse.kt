package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a changed notification preference: the records as they are now.
 */
class UpdateIndividualNotificationPreferenceResponse(@SerializedName("records") val records: List<Record> = emptyList())
