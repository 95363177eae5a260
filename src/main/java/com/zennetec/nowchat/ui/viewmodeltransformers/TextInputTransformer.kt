package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.EmptyViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionViewModel
import com.squareup.moshi.Moshi

/**
 * A question answered in the text input. An optional question offers a skip button; a secure one
 * shows its answer masked.
 */
class TextInputTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {

    // A required question takes no space, yet keeps its place in the list even without a prompt:
    // the chat screen sends the typed text under the message id of the newest item.
    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> =
        if (TransformerUtils.isRequired(item)) {
            listOf(EmptyViewModel(item.messageId))
        } else {
            listOf(SkipQuestionViewModel(InlineViewModel.Id(item.messageId, "skip"), resources.getString(R.string.nowchat_skip)))
        }

    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        val text = answerText(item) ?: return emptyList()
        val maskType = getMaskType(item)
        return listOf(
            ClientMessageViewModel(
                InlineViewModel.Id(item.messageId, "answer"),
                text,
                syncStatus,
                if (maskType == MaskType.SECURE) resources.getString(R.string.nowchat_secure_answer) else null,
                maskType
            )
        )
    }

    /**
     * How the answer is shown while typed and afterwards.
     */
    enum class MaskType {
        NONE,
        SECURE
    }

    companion object {
        fun getMaskType(item: ConversationItem): MaskType =
            if (TransformerUtils.uiMetadata(item)?.get("maskType") == "secure") MaskType.SECURE else MaskType.NONE
    }
}
