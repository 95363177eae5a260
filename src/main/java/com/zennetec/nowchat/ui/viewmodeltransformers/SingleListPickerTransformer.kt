/*
 * Chooses how a single-choice question is rendered. When every option carries an image, it shows a
 * picture carousel whose option values are turned into absolute URLs. Otherwise it shows a picker
 * list bound to the single-select inline control. The prompt is left out while the question is
 * open and is shown again together with the answer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.squareup.moshi.Moshi

/**
 * A single choice from a list. Image options are shown as a carousel.
 */
class SingleListPickerTransformer(
    resources: Resources,
    moshi: Moshi,
    private val urlUtils: UrlUtils
) : InputItemTransformer(resources, moshi) {

    /**
     * No separate prompt while the question is open, because the label is already carried inside
     * the carousel or picker view model.
     */
    override fun promptViewModels(item: ConversationItem): List<InlineViewModel> = emptyList()

    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> {
        val options = options(item)
        // An empty option list, or any option whose isImage is false or null, selects the picker.
        // For example, three options where one lacks isImage use the list.
        return if (options.isNotEmpty() && options.all { it.isImage == true }) {
            listOf(
                PictureCarouselViewModel(
                    InlineViewModel.Id(item.messageId, "carousel"),
                    null,
                    TransformerUtils.label(item),
                    options.map { Option(it.displayValue, urlUtils.absolutePathifyUrlString(it.value.toString()), true) },
                    true
                )
            )
        } else {
            listOf(
                SelectOptionViewModel(
                    InlineViewModel.Id(item.messageId, "picker"),
                    null,
                    TransformerUtils.label(item),
                    options,
                    SingleSelectInlineControl::class.java
                )
            )
        }
    }

    /**
     * Restores the prompt that promptViewModels suppresses, taken from the parent and placed
     * before the parent's answer views.
     */
    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> = super.promptViewModels(item) + super.answerViewModels(item, syncStatus)
}
