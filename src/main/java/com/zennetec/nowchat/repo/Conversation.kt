package com.zennetec.nowchat.repo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A conversation of the history: its topic and the raw messages the server returned for it.
 */
@Entity
data class Conversation(
    @PrimaryKey val conversationId: String,
    val topicName: String? = null,
    var status: ConversationStatus? = null,
    val messages: List<Map<String, Any?>>? = null,
)
