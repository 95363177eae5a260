/*
 * JSON model of agent availability; agentsAvailable defaults to false when absent.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultEntity(
    val agentsAvailable: Boolean = false,
    val averageWaitTime: String
)
