package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * An agent's working days.
 */
data class AgentSchedule(@SerializedName("Schedules") val schedules: List<AgentDailySchedule> = emptyList())
