/*
 * While unanswered, this yes/no transformer shows one BooleanViewModel with the label and the
 * localized yes and no texts. Once answered, it shows the label as a prompt, then the answer text
 * from the base class.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.BooleanViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.squareup.moshi.Moshi

/**
 * A yes/no question.
 */
class BooleanTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {

    /**
     * No prompt here, since the open control already carries the label; a separate prompt would
     * show it twice.
     */
    override fun promptViewModels(item: ConversationItem): List<InlineViewModel> = emptyList()

    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> =
        listOf(
            BooleanViewModel(
                InlineViewModel.Id(item.messageId, "boolean"),
                null,
                TransformerUtils.label(item),
                resources.getString(R.string.yes),
                resources.getString(R.string.no)
            )
        )

    /**
     * Calls the base prompt directly because the override above is empty, so the question still
     * appears above the answer.
     */
    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> = super.promptViewModels(item) + super.answerViewModels(item, syncStatus)
}
