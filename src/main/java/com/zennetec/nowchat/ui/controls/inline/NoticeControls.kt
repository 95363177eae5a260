/*
 * Builds the centered notice rows of the conversation. NoticeViewHolder binds the notice layout,
 * and its showNotice() sets the text and toggles the text view and the two divider lines. Each
 * control's configure() returns an anonymous subclass whose bind() takes the text from its own
 * model type and calls showNotice. WaitingForAgentControl adds a wait time taken from maxEta in
 * seconds and rounded up to whole minutes, and EmptyInlineControl gives a row with no content.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.res.Resources
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlNoticeBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel
import com.zennetec.nowchat.ui.models.UnreadDividerViewModel
import com.zennetec.nowchat.ui.models.WaitingForAgentViewModel
import kotlin.math.ceil

/**
 * Base of the notices across the conversation: a text between two lines.
 */
abstract class NoticeViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
) : InlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_notice,
    composeView,
    InlineControlViewHolder.GrowFrom.Center
) {
    protected val binding = InlineControlNoticeBinding.bind(holderView)

    /**
     * The text view and the lines are toggled separately, so a null or empty text with showLines
     * true shows only the two lines.
     */
    protected fun showNotice(text: String?, showLines: Boolean) {
        binding.messageTextView.text = text
        binding.messageTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Both dividers always share one visibility.
        val lines = if (showLines) View.VISIBLE else View.GONE
        binding.dividerStart.visibility = lines
        binding.dividerEnd.visibility = lines
    }

    /**
     * Subclasses that override theme keep the text and both dividers styled by calling super, as
     * WaitingForAgentControl does.
     */
    override fun theme(themingManager: ThemingManager) {
        themingManager.themeTimestampTextView(binding.messageTextView)
        themingManager.themeSeparator(binding.dividerStart)
        themingManager.themeSeparator(binding.dividerEnd)
    }
}

/**
 * A line between parts of the conversation.
 */
class SeparatorControl : InlineControl {
    /**
     * Each call builds a new anonymous holder; the control itself keeps no state.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : NoticeViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? SeparatorViewModel ?: return
            // A null or empty label hides the text and leaves just the lines.
            showNotice(model.label, true)
        }
    }
}

/**
 * The line above the first unread message.
 */
class UnreadDividerControl : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : NoticeViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            // Only the model's type is checked; the text comes from the item view's string
            // resources.
            if (inlineViewModel !is UnreadDividerViewModel) return
            showNotice(itemView.resources.getString(R.string.nowchat_unread_messages), true)
        }
    }
}

/**
 * A notice of the chat itself.
 */
class SystemActionMessageControl : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : NoticeViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? SystemActionMessageViewModel ?: return
            // System notices show their message without lines.
            showNotice(model.message, false)
        }
    }
}

/**
 * Shown while a live agent is awaited, with the expected wait when it is known.
 */
class WaitingForAgentControl(private val resources: Resources) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : NoticeViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? WaitingForAgentViewModel ?: return
            // Read into a local so that the null check below smart-casts it for the arithmetic.
            val maxEta = model.maxEta
            // The wait time is added only when the model asks for it and maxEta is above zero; a
            // null, zero or negative value shows the message alone.
            val text = if (model.showWaitTime && maxEta != null && maxEta > 0) {
                // Rounds up to whole minutes: a maxEta of 61 gives 61 / 60.0 = 1.0167, and ceil
                // makes that 2; a maxEta of 120 gives exactly 2.
                val minutes = ceil(maxEta / SECONDS_PER_MINUTE).toInt()
                // The count is passed twice, once to choose the plural form and once as the format
                // argument; the Resources given to the control are used, not the view's.
                model.message + "\n" + resources.getQuantityString(R.plurals.nowchat_wait_time_minutes, minutes, minutes)
            } else {
                model.message
            }
            showNotice(text, false)
        }

        override fun theme(themingManager: ThemingManager) {
            // super applies the timestamp and separator styles first, and the waiting style is
            // then applied on top of them.
            super.theme(themingManager)
            themingManager.themeWaitingForAgentTextView(binding.messageTextView)
        }
    }

    companion object {
        /**
         * A Double, so the division in bind stays fractional and ceil can round up.
         */
        private const val SECONDS_PER_MINUTE = 60.0
    }
}

/**
 * A view model that takes no space.
 */
class EmptyInlineControl : InlineControl {
    /**
     * Uses the empty layout and the base class's default growth.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_empty, composeView
    ) {
        // Nothing to bind, whatever the model is.
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
        }

        // There are no views to style.
        override fun theme(themingManager: ThemingManager) {
        }
    }
}
