package com.zennetec.nowchat.network

import com.zennetec.nowchat.models.Topic

/**
 * Topics found for a text, or all topics.
 */
data class TopicResponse(val result: List<Topic>?)

data class UnreadMessageCountResponse(val count: Int?)

/**
 * Messages missed since a serial number, and the last serial number the user has read.
 */
data class MessageSyncResponse(
    val messages: List<Map<String, Any?>>?,
    val lastReadSerialNumber: Int?,
)

typealias SupportQueueResultEntity = ResultResponse<ResultEntity>
