/*
 * While unanswered, this transformer offers three options, taking a photo, choosing an image or
 * choosing a file, in a SelectOptionViewModel tied to FileUploadControl. Once answered, it parses
 * the stored response as a string option. On success the answer is an image response view model
 * built from the option's value and display text. A missing or unparsable response falls back to
 * the base class's text answer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl
import com.zennetec.nowchat.ui.controls.inline.ImageInputOptions
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A file upload question: take a picture, pick an image or pick a file. The answer shows the
 * uploaded file.
 */
class FileUploadTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {
    /**
     * The response is parsed as Option<String>, whose value and display value feed the image
     * answer.
     */
    private val responseAdapter = moshi.adapter<Option<String>>(Types.newParameterizedType(Option::class.java, String::class.java))

    override fun promptViewModels(item: ConversationItem): List<InlineViewModel> = emptyList()

    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> =
        listOf(
            SelectOptionViewModel(
                InlineViewModel.Id(item.messageId, "upload"),
                null,
                TransformerUtils.label(item),
                listOf(
                    Option(resources.getString(R.string.nowchat_take_photo), ImageInputOptions.IMAGE_FROM_CAMERA),
                    Option(resources.getString(R.string.nowchat_choose_image), ImageInputOptions.IMAGE_FROM_STORAGE),
                    Option(resources.getString(R.string.nowchat_choose_file), ImageInputOptions.FILE_FROM_STORAGE),
                ),
                FileUploadControl::class.java
            )
        )

    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        val prompt = super.promptViewModels(item)
        // A null response, a parse result of null or any exception all reach the early return
        // below. A skipped item with no response still shows the skip text through the base
        // answer.
        val response = item.responseData?.let {
            try {
                responseAdapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
        } ?: return prompt + super.answerViewModels(item, syncStatus)
        // The sync status is passed on, so the image answer shows the same delivery state a text
        // answer would.
        return prompt + ImageResponseClientMessageViewModel(
            InlineViewModel.Id(item.messageId, "answer"),
            response.value,
            response.displayValue,
            syncStatus
        )
    }
}
