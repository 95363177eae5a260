/*
 * Mirrors a LiveData of conversation view models in reversed order, and with each new list works
 * out the state of the anchored controls from the current chat state and the most recent
 * conversation item. delayViewModels wires this up; updateAnchoredControls fills the three state
 * LiveData before the list itself is published, and reset clears them.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.InputItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer.MaskType
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.isNLUControl

/**
 * Publishes the view model lists to the chat screen, newest first as the reversed list shows
 * them, and with each list the state of the anchored controls: whether text can be typed, whether
 * it is masked and whether a new conversation can be started.
 */
internal class ViewModelDelayQueue(
    private val chatRepo: ChatRepo,
    private val viewModelTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao
) {
    /**
     * The mutable holders stay private; callers read them only through the read-only properties
     * below.
     */
    private val textInputVisibility = MutableLiveData<TextInputStatus>()
    private val newConversationVisibility = MutableLiveData<Boolean>()
    private val textMaskingVisibility = MutableLiveData<MaskType>()

    val textInputVisibilityLiveData: LiveData<TextInputStatus> get() = textInputVisibility
    val newConversationVisibilityLiveData: LiveData<Boolean> get() = newConversationVisibility
    val textMaskingVisibilityLiveData: LiveData<MaskType> get() = textMaskingVisibility

    fun delayViewModels(viewModels: LiveData<List<InlineViewModel>>): LiveData<List<InlineViewModel>> =
        MediatorLiveData<List<InlineViewModel>>().apply {
            // Each list from the source runs this block, which must be on the main thread because
            // it uses setValue.
            addSource(viewModels) { list ->
                updateAnchoredControls()
                // asReversed is only a view over the source list; toList copies it, so later
                // changes to the source do not show through.
                value = list.asReversed().toList()
            }
        }

    private fun updateAnchoredControls() {
        val chatState = sessionContextDao.get().currentChatState
        val item = chatRepo.getMostRecentConversationItem()
        // False when there is no recent item, so the checks below can rely on expanded implying an
        // item.
        val expanded = item != null && InputItemTransformer.getItemState(item) is ViewModelPresentationState.Expanded
        // Checked top to bottom. A live agent chat always allows text; with no chat or while
        // waiting for an agent text is hidden; otherwise an expanded topic picker gives search
        // input and an expanded text or NLU control gives default input.
        val textInputStatus = when {
            chatState == ChatState.LIVE_AGENT_CHAT -> TextInputStatus.DEFAULT
            chatState == ChatState.NO_ACTIVE_CHAT || chatState == ChatState.WAITING_FOR_LIVE_AGENT -> TextInputStatus.GONE
            item == null || !expanded -> TextInputStatus.GONE
            item.type == MessageType.TOPIC_PICKER_MESSAGE -> TextInputStatus.SEARCH_INPUT
            item.type == MessageType.INPUT_TEXT_CONTROL_MESSAGE || item.isNLUControl() -> TextInputStatus.DEFAULT
            else -> TextInputStatus.GONE
        }
        textInputVisibility.value = textInputStatus
        // True only when there is no active chat.
        newConversationVisibility.value = chatState == ChatState.NO_ACTIVE_CHAT
        textMaskingVisibility.value =
            if (item != null && expanded && item.type == MessageType.INPUT_TEXT_CONTROL_MESSAGE) {
                // Only an expanded text input control can mask; every other case gives
                // MaskType.NONE.
                TextInputTransformer.getMaskType(item)
            } else {
                MaskType.NONE
            }
    }

    /**
     * Forgets the published states, for a new chat screen.
     */
    fun reset() {
        // Observers then see null instead of the previous chat's states until the next list
        // arrives.
        textInputVisibility.value = null
        newConversationVisibility.value = null
        textMaskingVisibility.value = null
    }
}
