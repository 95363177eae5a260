/*
 * While unanswered, this transformer shows one SelectOptionViewModel with the label, the options
 * read from the item's metadata and MultiSelectInlineControl. Once answered, it shows the prompt
 * followed by the joined labels of the chosen options from the base answer text.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.squareup.moshi.Moshi

/**
 * A choice of several options, submitted together.
 */
class MultiSelectTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {

    /**
     * Empty, because the control already shows the label; the answer state adds the prompt back
     * itself.
     */
    override fun promptViewModels(item: ConversationItem): List<InlineViewModel> = emptyList()

    /**
     * options(item) drops malformed entries, so an item without a usable "options" list gets a
     * control with no choices.
     */
    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> =
        listOf(
            SelectOptionViewModel(
                InlineViewModel.Id(item.messageId, "multiselect"),
                null,
                TransformerUtils.label(item),
                options(item),
                MultiSelectInlineControl::class.java
            )
        )

    /**
     * Calls the base prompt, not the empty override, so the question stays above the answer once
     * the control closes.
     */
    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> = super.promptViewModels(item) + super.answerViewModels(item, syncStatus)
}
