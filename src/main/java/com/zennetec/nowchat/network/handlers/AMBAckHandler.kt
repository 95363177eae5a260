/*
 * Accepts the AMB types for reflected client messages and client echoes and only writes them to
 * the debug log; it stores nothing and changes no chat or session state.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.MessageType

internal class AMBAckHandler : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.AMB_REFLECTED_CLIENT_MESSAGE || type == MessageType.AMB_CLIENT_ECHO
    }

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        NowChatLog.d("AMB: confirmed message $message")
    }

}
