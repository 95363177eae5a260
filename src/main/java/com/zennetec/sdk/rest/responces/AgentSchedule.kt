package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * An agent's working days, and when they were stored (epoch milliseconds).
 */
data class AgentSchedule(
    @SerializedName("Schedules") val schedules: List<AgentDailySchedule> = emptyList(),
    @SerializedName("Timestamp") val timestamp: Long = System.currentTimeMillis()
)
