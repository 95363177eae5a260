package com.zennetec.nowchat.network

/**
 * Which kind of conversation is going on.
 */
enum class ChatState {
    NO_ACTIVE_CHAT,
    VIRTUAL_AGENT_CHAT,
    VOICE,
    WAITING_FOR_LIVE_AGENT,
    LIVE_AGENT_CHAT,
    ERROR
}
