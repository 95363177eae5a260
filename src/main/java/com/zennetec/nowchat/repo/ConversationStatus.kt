package com.zennetec.nowchat.repo

/**
 * State of a conversation of the history.
 */
enum class ConversationStatus {
    OPEN,
    CLOSED
}
