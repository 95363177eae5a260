package com.zennetec.nowchat.ui

import com.zennetec.nowchat.chatAgentState.ChatAgentState

/**
 * What the sub header shows: the network banner state and the agent.
 */
data class ChatSubHeaderState(
    val networkState: NetworkState,
    val chatAgentState: ChatAgentState,
)
