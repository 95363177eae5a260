package com.zennetec.nowchat.chatAgentState

/**
 * Who the user is chatting with, as the sub header shows it.
 */
sealed class ChatAgentState {

    /**
     * A live agent, with what the header shows of them; null values keep what is shown.
     */
    class LiveAgentState(
        avatarUrl: String?,
        name: String?,
        welcomeMessage: String?,
    ) : ChatAgentState() {
        val avatarPath: String? = avatarUrl
        val avatarName: String? = name
        val subtext: String? = welcomeMessage
    }

    object VirtualAgentState : ChatAgentState()
}
