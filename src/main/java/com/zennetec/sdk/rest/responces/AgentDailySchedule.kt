package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * One working day of an agent, as epoch milliseconds.
 */
data class AgentDailySchedule(
    @SerializedName("Start") val start: Long = 0,
    @SerializedName("End") val end: Long = 0
) {
    /**
     * Whether the instant falls within the day's hours.
     */
    fun contains(time: Long): Boolean = time in start until end

    /**
     * Whether the day starts later than the instant.
     */
    fun startsAfter(time: Long): Boolean = start > time
}
