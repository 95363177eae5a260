package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A notification preference record of one channel.
 */
data class Record(
    @SerializedName("sys_id") val sys_id: String? = null,
    @SerializedName("table") val table: String? = null,
    @SerializedName("channel") val channel: Channel = Channel(),
    @SerializedName("readonly") val readonly: Boolean = false,
    @SerializedName("active") val active: Boolean = false
) {

    /**
     * The channel a record belongs to.
     */
    data class Channel(
        @SerializedName("sys_id") val sys_id: String? = null,
        @SerializedName("name") val name: String = ""
    )
}
