/*
 * Builds the inline chat controls whose UI is an optional message above a row of buttons: a yes/no
 * question, the all-topics button, the promoted topics and the skip-question button. Each
 * control's configure returns an anonymous ButtonsViewHolder whose bind casts the incoming view
 * model to the control's own type and returns without drawing if the cast fails. showButtons
 * rebuilds the row on every bind. On a tap it runs the completion callback and then the control's
 * handler with the tapped index, and the control maps that index back to an answer for
 * UIInteractionHandler.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlButtonsBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.BooleanViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionViewModel

/**
 * Base of the controls that show a message and a row of buttons.
 */
abstract class ButtonsViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
) : InlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_buttons,
    composeView,
    InlineControlViewHolder.GrowFrom.End
) {
    /**
     * Binds to holderView, which must contain the views of inline_control_buttons;
     * ViewBinding.bind throws if a required view is missing.
     */
    protected val binding = InlineControlButtonsBinding.bind(holderView)
    /**
     * Null until theme is called; buttons inflated before then stay unthemed, because theme
     * restyles only the message and never revisits existing buttons.
     */
    private var themingManager: ThemingManager? = null

    /**
     * Shows [message] (hidden when null) and one button per label; a click reports its index
     * after [onClick].
     */
    protected fun showButtons(message: String?, labels: List<String>, onClick: () -> Unit, onButton: (Int) -> Unit) {
        // Hides the message for both null and an empty string; any other text is shown.
        binding.messageTextView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.messageTextView.text = message
        // Holders are reused, so the old row is cleared first; without this, binding a yes/no
        // question twice would show four buttons.
        binding.buttonContainer.removeAllViews()
        labels.forEachIndexed { index, label ->
            val button = LayoutInflater.from(binding.buttonContainer.context)
                .inflate(R.layout.inline_control_button_item, binding.buttonContainer, false) as Button
            button.text = label
            themingManager?.themeButtonTextView(button)
            // Each listener captures its own index, and the completion callback always runs before
            // the control's handler.
            button.setOnClickListener {
                onClick()
                onButton(index)
            }
            binding.buttonContainer.addView(button)
        }
    }

    override fun theme(themingManager: ThemingManager) {
        this.themingManager = themingManager
        // The message is styled as a bot chat bubble.
        themingManager.themeChatBubbleTextView(binding.messageTextView, ThemingManager.Companion.ChatBubbleTheme.BOT_THEME)
    }
}

/**
 * A yes/no question.
 */
class BooleanControl(private val uiInteractionHandler: UIInteractionHandler) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : ButtonsViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            // A view model of another type leaves the holder showing whatever it was last bound
            // to.
            val model = inlineViewModel as? BooleanViewModel ?: return
            // List order sets the mapping: index 0 answers with the yes label and value true, and
            // index 1 answers with the no label and value false.
            showButtons(model.message, listOf(model.yes, model.no), completeCallback) { index ->
                val answer = if (index == 0) Option(model.yes, true) else Option(model.no, false)
                uiInteractionHandler.handleInlineViewModel(model, answer)
            }
        }
    }
}

/**
 * The button that opens the list of all topics.
 */
class AllTopicsButtonControl(
    private val uiInteractionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : ButtonsViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? AllTopicsButtonViewModel ?: return
            showButtons(null, listOf(model.allTopicsButtonText), completeCallback) {
                // Without a message id the topics list is not opened, but the completion callback
                // has already run.
                model.id.messageId?.let { uiInteractionHandler.handleShowAllTopics(it, model.topics) }
            }
        }
    }
}

/**
 * The promoted topics, one button each.
 */
class PromotedTopicsButtonControl(private val uiInteractionHandler: UIInteractionHandler) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : ButtonsViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? PromotedTopicsViewModel ?: return
            // Labels are built from model.topics in the same order, so a button's index is its
            // topic's index; tapping the third button sends topics[2].
            showButtons(null, model.topics.map { it.displayValue }, completeCallback) { index ->
                uiInteractionHandler.handleInlineViewModel(model, model.topics[index])
            }
        }
    }
}

/**
 * The button that skips an optional question.
 */
class SkipQuestionButtonControl(
    private val uiInteractionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : ButtonsViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? SkipQuestionViewModel ?: return
            showButtons(null, listOf(model.text), completeCallback) {
                // As with the all-topics button, a null message id means nothing is sent even
                // though the completion callback has fired; the answer carries the skip text as
                // its label.
                model.id.messageId?.let { uiInteractionHandler.handleSkipQuestion(it, Option(model.text, "")) }
            }
        }
    }
}
