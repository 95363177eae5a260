package com.zennetec.nowchat.repo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zennetec.nowchat.network.MessageType
import java.util.Date

/**
 * One message of the conversation as stored locally: the message data the server sent, and the
 * answer the user gave to it. Items are ordered by [localSequence].
 */
@Entity
data class ConversationItem(
    val conversationId: String?,
    @PrimaryKey val messageId: String,
    val taskId: String?,
    val sessionId: String?,
    val data: Map<String, Any?>?,
    var responseType: ResponseType,
    var responseData: String?,
    var responseDataMessageId: String?,
    val date: Long?,
    var responseDeliveredStatus: ResponseDeliveredStatus,
    val type: MessageType,
    val avatarUrl: String?,
    val isLiveAgentItem: Boolean,
    var inputMode: String?,
    val messageInfoMessageId: String?,
    var localSequence: Int,
    val sequence: Int?,
    val isFromHistory: Boolean,
    val senderName: String?,
) {
    companion object {
        /**
         * Builds an item from the data of a message of the given type. Missing ids are replaced by
         * the data's hash, so the same message maps to the same item.
         */
        fun fromMessageData(
            messageData: Map<String, Any?>,
            type: MessageType,
            isFromHistory: Boolean = false,
        ): ConversationItem {
            val sender = messageData["sender"] as? Map<*, *>
            return ConversationItem(
                conversationId = messageData["conversationId"] as? String,
                messageId = messageData["messageId"] as? String ?: messageData.hashCode().toString(),
                taskId = messageData["taskId"] as? String,
                sessionId = messageData["sessionId"] as? String,
                data = messageData,
                responseType = ResponseType.NORMAL,
                responseData = null,
                responseDataMessageId = null,
                date = (messageData["sendTime"] as? Number)?.toLong() ?: Date().time,
                responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA,
                type = type,
                avatarUrl = sender?.get("avatarPath") as? String,
                isLiveAgentItem = type == MessageType.LIVE_AGENT_MESSAGE,
                inputMode = null,
                messageInfoMessageId = (messageData["messageInfo"] as? Map<*, *>)?.get("messageId") as? String,
                localSequence = 0,
                sequence = (messageData["sequence"] as? Number)?.toInt(),
                isFromHistory = isFromHistory,
                senderName = sender?.get("name") as? String,
            )
        }

        /**
         * Builds the item of a text message of a live agent. Messages without text give null.
         */
        fun liveAgentTextItemFromMessgeData(messageData: Map<String, Any?>): ConversationItem? {
            if (messageData["text"] !is String && messageData["message"] !is String) {
                return null
            }
            return fromMessageData(messageData, MessageType.LIVE_AGENT_MESSAGE)
        }
    }
}
