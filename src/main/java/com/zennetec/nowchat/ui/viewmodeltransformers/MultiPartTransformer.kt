/*
 * Takes the current part from the item's UI metadata under "content" and rewrites the item as that
 * part's type, with the part placed under "richControl" in its data. It then delegates to the
 * transformer registered for that type in the injected map. Finally it appends a show-more view
 * model when the index and count say a later part exists and no response is stored.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel
import javax.inject.Provider

/**
 * A message sent in parts: the current part is shown by the transformer of its own type, followed
 * by a button for the next part while there is one.
 */
class MultiPartTransformer(
    private val transformers: Provider<Map<MessageType, @JvmSuppressWildcards ItemTransformer>>,
    private val resources: Resources
) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val uiMetadata = TransformerUtils.uiMetadata(item)
        val part = uiMetadata?.get("content") as? Map<*, *>
        val viewModels = mutableListOf<InlineViewModel>()
        if (part != null) {
            val partType = MessageType.fromUiTypeString(part["uiType"] as? String)
            // Map plus a pair gives a new map in which the part replaces any earlier "richControl"
            // value. The original item is left as it was.
            val partItem = item.copy(
                data = item.data.orEmpty() + ("richControl" to part),
                type = partType
            )
            // The map is read from the provider on each call. A part type with no registered
            // transformer adds nothing, though the show-more button may still follow.
            transformers.get()[partType]?.let { viewModels.addAll(it.transformToViewModels(partItem)) }
        }
        val index = (uiMetadata?.get("index") as? Number)?.toInt() ?: 0
        val count = (uiMetadata?.get("itemsCount") as? Number)?.toInt() ?: 0
        // The index is zero-based against the count: index 1 of 3 gives 2 < 3, so the button
        // shows, while index 2 of 3 does not. Missing values default to 0, so no button.
        if (index + 1 < count && item.responseData == null) {
            viewModels.add(MoreMultipartViewModel(InlineViewModel.Id(item.messageId, "more"), resources.getString(R.string.nowchat_show_more)))
        }
        return viewModels
    }
}
