/*
 * Takes text from data.text, or failing that data.message, and shows it only for live agent items.
 * Inbound messages appear on the user's side, and all others appear on the server's side with the
 * item's avatar. Any other item becomes an empty placeholder keyed by its messageId.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.EmptyViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel

/**
 * Items no other transformer handles: the text messages of a live agent chat are shown; anything
 * else takes no space.
 */
class UnknownRichControlTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val text = item.data?.get("text") as? String ?: item.data?.get("message") as? String
        if (text == null || !item.isLiveAgentItem) {
            return listOf(EmptyViewModel(item.messageId))
        }
        val id = InlineViewModel.Id(item.messageId, "live_agent")
        return if (item.data?.get("direction") == "inbound") {
            // An inbound message is treated as already delivered, so it gets the COMPLETE sync
            // status.
            listOf(ClientMessageViewModel(id, text, ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE))
        } else {
            listOf(ServerMessageViewModel(id, item.avatarUrl, text))
        }
    }
}
