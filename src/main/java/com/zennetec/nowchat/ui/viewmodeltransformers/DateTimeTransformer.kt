/*
 * While unanswered, this transformer shows a one-option SelectOptionViewModel whose button text
 * and picker control class follow the item's message type. Once answered, it shows the label as a
 * prompt followed by the answer text built by the base class. The prompt is left out of the open
 * state because the control already carries the label.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.squareup.moshi.Moshi

/**
 * A date, time or date and time question, answered in a picker.
 */
class DateTimeTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {

    override fun promptViewModels(item: ConversationItem): List<InlineViewModel> = emptyList()

    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> {
        // Time and date-and-time types get their own picker and button text; every other type, the
        // plain date type included, falls back to the date picker.
        val (control, buttonText) = when (item.type) {
            MessageType.TIME_PICKER_CONTROL_MESSAGE -> TimePickerControl::class.java to R.string.nowchat_select_time
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE -> DateTimePickerControl::class.java to R.string.nowchat_select_date_and_time
            else -> DatePickerControl::class.java to R.string.nowchat_select_date
        }
        // The single option holds the localized button text and an empty value, so the control
        // lists exactly one entry.
        return listOf(
            SelectOptionViewModel(
                InlineViewModel.Id(item.messageId, "datetime"),
                null,
                TransformerUtils.label(item),
                listOf(Option(resources.getString(buttonText), "")),
                control
            )
        )
    }

    /**
     * The base prompt is added here because this class's own prompt is empty, which keeps the
     * question visible above the answer.
     */
    override fun answerViewModels(
        item: ConversationItem,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> = super.promptViewModels(item) + super.answerViewModels(item, syncStatus)
}
