package com.zennetec.nowchat.models

/**
 * Availability of the live agent queue of a conversation.
 */
data class SupportQueueResult(
    val agentsAvailable: Boolean,
    val averageWaitTime: String,
)
