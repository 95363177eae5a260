package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A notification preference record of one channel.
 */
data class Record(
    @SerializedName("Channel") val channel: String? = null,
    @SerializedName("Active") val active: Boolean = false
)
