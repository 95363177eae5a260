package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A notification the user can turn on or off per channel.
 */
class Preference(
    @SerializedName("Notification") val notification: String? = null,
    @SerializedName("Records") val records: List<Record> = emptyList()
)
