package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel

/**
 * Turns a conversation item into the inline view models that show it.
 */
interface ItemTransformer {
    fun transformToViewModels(item: ConversationItem): List<InlineViewModel>
}
