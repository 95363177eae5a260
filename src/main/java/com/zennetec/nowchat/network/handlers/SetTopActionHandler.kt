/*
 * Only SET_TOP_ACTIONS_MESSAGE is handled. Its nested topButtons map is converted by Moshi and
 * then written to the session context.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.repo.SessionContextDao
import com.squareup.moshi.Moshi

/**
 * Stores the toolbar button configuration the server sends.
 */
internal class SetTopActionHandler(
    private val sessionContextDao: SessionContextDao,
    private val moshi: Moshi
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean = type == MessageType.SET_TOP_ACTIONS_MESSAGE

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        // Nothing changes when the data is missing, is not a map, or has no topButtons entry.
        val topButtonsData = (message.data?.get("data") as? Map<*, *>)?.get("topButtons") ?: return
        val topButtons = moshi.adapter(TopButtons::class.java).fromJsonValue(topButtonsData)
        sessionContextDao.applyUpdate {
            // this is needed because the local topButtons shadows the session context's property.
            // Parsing runs before the update, so a failing conversion leaves the stored buttons as
            // they were.
            this.topButtons = topButtons
        }
    }
}
