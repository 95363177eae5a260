/*
 * Claims exactly the one type that RichControlHandler turns away, so the two handlers never take
 * the same message. Nothing is written to either store.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Rich controls this client does not know are only logged; they are not shown.
 */
internal class UnknownRichControlHandler(
    private val sessionContextDao: SessionContextDao,
    private val systemTopicStarter: SystemTopicStarter
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean = type == MessageType.UNKNOWN_RICH_CONTROL

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        // The message is logged through its string form, so the log holds whatever that form
        // includes.
        NowChatLog.e("UnknownRichControlHandler: unknown rich control $message")
    }
}
