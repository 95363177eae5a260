package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A notification the user can turn on or off per channel, with its record on each channel.
 */
class Preference(
    @SerializedName("name") val name: String = "",
    @SerializedName("category") val category: Category = Category(),
    @SerializedName("notification") val notification: NotificationRef = NotificationRef(),
    @SerializedName("records") var records: List<Record> = emptyList(),
    @SerializedName("active") var isActive: Boolean = false
) {

    /**
     * The notification a preference is for.
     */
    class NotificationRef(@SerializedName("sys_id") val sys_id: String? = null)

    /**
     * The record of the channel with that name, or null.
     */
    fun getRecordForCurrentChannel(channelName: String): Record? =
        records.firstOrNull { it.channel.name == channelName }

    /**
     * Puts the record in place of the one of the channel with that name.
     */
    fun replaceRecordForCurrentChannel(record: Record, channelName: String) {
        records = records.map { if (it.channel.name == channelName) record else it }
    }

    /**
     * Takes the active state of the record of the channel with that name (off without one).
     */
    fun setIsActiveForCurrentChannel(channelName: String) {
        isActive = getRecordForCurrentChannel(channelName)?.active ?: false
    }
}
