/*
 * Common flow of the input transformers: transformToViewModels picks a state with getItemState,
 * then joins the prompt with either the open control or the answer. Subclasses must supply
 * controlViewModels and may replace promptViewModels or answerViewModels. Several return no prompt
 * from promptViewModels and add the base prompt inside answerViewModels, so the label appears once
 * in either state. answerText turns a stored response into display text with two Moshi adapters,
 * and options reads choices from the item's UI metadata.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Base of the transformers of input controls: the prompt, then either the control (while it
 * waits for an answer) or the answer given.
 */
abstract class InputItemTransformer(
    protected val resources: Resources,
    moshi: Moshi
) : ItemTransformer {
    /**
     * Two adapters are kept because a response may be one option object or a JSON array of them;
     * Any lets the value be of any JSON type.
     */
    private val optionAdapter = moshi.adapter<Option<Any>>(Types.newParameterizedType(Option::class.java, Any::class.java))
    private val optionListAdapter = moshi.adapter<List<Option<Any>>>(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, Any::class.java))
    )

    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val prompt = promptViewModels(item)
        // Collapsed carries the answer's delivery state into answerViewModels; Expanded carries
        // nothing.
        return when (val state = getItemState(item)) {
            is ViewModelPresentationState.Collapsed -> prompt + answerViewModels(item, state.syncStatus)
            ViewModelPresentationState.Expanded -> prompt + controlViewModels(item)
        }
    }

    protected open fun promptViewModels(item: ConversationItem): List<InlineViewModel> {
        val label = TransformerUtils.label(item)
        // An empty label yields no prompt, so no blank message is added.
        return if (label.isEmpty()) emptyList() else listOf(ServerMessageViewModel(InlineViewModel.Id(item.messageId, "prompt"), null, label))
    }

    /**
     * The view models of the open control.
     */
    protected abstract fun controlViewModels(item: ConversationItem): List<InlineViewModel>

    protected open fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        // Without answer text there is no answer view model; the prompt alone remains.
        val text = answerText(item) ?: return emptyList()
        return listOf(ClientMessageViewModel(InlineViewModel.Id(item.messageId, "answer"), text, syncStatus))
    }

    /**
     * The text of the answer: the chosen option's label, the labels of several options, or the
     * skip text.
     */
    protected fun answerText(item: ConversationItem): String? {
        // The skip check comes first, so a skipped item shows the skip text even when response
        // data is stored.
        if (TransformerUtils.isSkipped(item)) {
            return resources.getString(R.string.nowchat_skipped)
        }
        val responseData = item.responseData ?: return null
        return try {
            // A leading "[" after trimming whitespace picks the list adapter. Labels are joined
            // with the default ", ", so options labelled Red and Blue give "Red, Blue".
            if (responseData.trimStart().startsWith("[")) {
                optionListAdapter.fromJson(responseData)?.joinToString { it.displayValue }
            } else {
                // A JSON null parses to null here, which gives no answer text at all.
                optionAdapter.fromJson(responseData)?.displayValue
            }
        } catch (e: Exception) {
            // Data that is not option JSON fails to parse and is shown exactly as stored.
            responseData
        }
    }

    /**
     * The options of the control's metadata: each has a label and a value.
     */
    protected fun options(item: ConversationItem): List<Option<Any?>> =
        (TransformerUtils.uiMetadata(item)?.get("options") as? List<*>).orEmpty().mapNotNull { option ->
            val map = option as? Map<*, *> ?: return@mapNotNull null
            // The label falls back to the value's text, then to "", so {"value": "b"} displays
            // "b". Entries that are not maps are dropped by mapNotNull.
            Option<Any?>(
                displayValue = map["label"] as? String ?: map["value"]?.toString() ?: "",
                value = map["value"],
                isImage = map["isImage"] as? Boolean,
                promoted = map["promoted"] as? Boolean,
            )
        }

    /**
     * getItemState is static so callers can read an item's state without a transformer.
     */
    companion object {
        /**
         * Expanded while the control waits for its answer; collapsed once answered (with the state
         * of the answer's delivery) or left unanswered.
         */
        fun getItemState(item: ConversationItem): ViewModelPresentationState =
            when {
                // Expanded only while no response is stored and the item is not marked as an
                // unanswered past item; such a past item collapses, so its control is not shown
                // again.
                item.responseData == null && item.responseDeliveredStatus != ResponseDeliveredStatus.UNANSWERED_PAST_ITEM ->
                    ViewModelPresentationState.Expanded
                else -> ViewModelPresentationState.Collapsed(
                    when (item.responseDeliveredStatus) {
                        // Only pending and failed get their own sync states; every other status,
                        // the unanswered past case included, counts as complete.
                        ResponseDeliveredStatus.PENDING -> ViewModelPresentationState.Collapsed.SyncStatus.NOT_SYNCED
                        ResponseDeliveredStatus.FAILED -> ViewModelPresentationState.Collapsed.SyncStatus.SYNC_ERROR
                        else -> ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE
                    }
                )
            }
    }
}
