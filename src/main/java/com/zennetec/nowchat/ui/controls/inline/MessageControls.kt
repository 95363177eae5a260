/*
 * Renders the chat's text rows. The setMessage extension turns message text into styled text
 * through MarkdownUtils, and swaps each URL span for a clickable span that goes to the
 * LinkLauncher; both message controls use it from their view holders. Each control's configure()
 * builds an inner view holder over the same text layout, so the holder reaches the control's
 * launcher and markdown helper. theme() stores the ThemingManager in the holder, and bind()
 * applies bubble styles only once a manager has been stored, so a bind that runs before theme
 * leaves the text unstyled.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTextBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MessageViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer.MaskType
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils

/**
 * Sets the message as styled text whose links open through the link launcher.
 */
internal fun TextView.setMessage(message: String, markdownUtils: MarkdownUtils, linkLauncher: LinkLauncher) {
    // The markdown result is wrapped in a SpannableString so its spans can be removed and added
    // here.
    val spanned = SpannableString(markdownUtils.toSpanned(message))
    // All URL spans over the whole text are collected into an array first, so replacing them
    // inside the loop does not disturb the iteration.
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { urlSpan ->
        val start = spanned.getSpanStart(urlSpan)
        val end = spanned.getSpanEnd(urlSpan)
        // The URL span is taken off so a tap on this range reaches the link launcher and not the
        // span's own click handling; the replacement covers the same start and end, so the linked
        // text does not change.
        spanned.removeSpan(urlSpan)
        spanned.setSpan(object : ClickableSpan() {
            // Each replacement span captures its own urlSpan, so every link opens its own address,
            // using the context of the tapped view.
            override fun onClick(widget: View) = linkLauncher.launch(widget.context, urlSpan.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spanned
    // Without LinkMovementMethod the clickable spans would not react to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The text messages of the agents.
 */
class ServerMessageInlineControl(
    private val linkLauncher: LinkLauncher,
    private val markdownUtils: MarkdownUtils
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = ServerMessageViewHolder(inlineControlContainerBinding, composeView)

    /**
     * An inner class, so the holder can use the control's linkLauncher and markdownUtils without
     * being passed them.
     */
    inner class ServerMessageViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_text, composeView) {
        private val binding = InlineControlTextBinding.bind(holderView)
        // Null until theme() runs; while it is null, bind() skips bubble styling.
        private var themingManager: ThemingManager? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            // A null model or any model that is not a MessageViewModel returns early, which leaves
            // a reused holder showing its previous content.
            val model = inlineViewModel as? MessageViewModel ?: return
            binding.messageTextView.setMessage(model.message, markdownUtils, linkLauncher)
            // Agent messages never show the sync error icon; it is reset on every bind because
            // holders are reused.
            binding.syncErrorImageView.visibility = View.GONE
            // Comparing with true makes a model that is not a ServerMessageViewModel count as not
            // being an error.
            val isError = (model as? ServerMessageViewModel)?.isError == true
            themingManager?.themeChatBubbleTextView(
                binding.messageTextView,
                if (isError) ThemingManager.Companion.ChatBubbleTheme.ERROR_THEME else ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
            )
        }

        // The manager is also kept so that later bind() calls can style the text.
        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.themeTailLinearLayout(binding.tailLinearLayout, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
        }
    }
}

/**
 * The user's own messages and answers, with the state of their delivery.
 */
class ClientMessageInlineControl(
    private val linkLauncher: LinkLauncher,
    private val uiInteractionHandler: UIInteractionHandler,
    private val markdownUtils: MarkdownUtils
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = ClientMessageViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Passes GrowFrom.End, where the agent holder leaves the base class's default.
     */
    inner class ClientMessageViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_text, composeView, InlineControlViewHolder.GrowFrom.End) {
        private val binding = InlineControlTextBinding.bind(holderView)
        private var themingManager: ThemingManager? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? ClientMessageViewModel ?: return
            // Secure input shows one MASK per character, so the real text never reaches the view:
            // a 6-character password shows MASK six times. Markdown and links are not applied in
            // this case.
            if (model.maskType == MaskType.SECURE) {
                binding.messageTextView.text = MASK.repeat(model.message.length)
            } else {
                binding.messageTextView.setMessage(model.message, markdownUtils, linkLauncher)
            }
            // Set on every bind, because a reused holder may still show the icon from an earlier
            // message.
            binding.syncErrorImageView.visibility = if (model.syncStatus == SyncStatus.SYNC_ERROR) View.VISIBLE else View.GONE
            // Skipped until theme() has stored a manager.
            themingManager?.let { manager ->
                manager.themeChatBubbleTextView(binding.messageTextView, ThemingManager.Companion.ChatBubbleTheme.USER_THEME)
                // Called after the user theme, so the pending style is the last one applied to the
                // text.
                if (model.syncStatus == SyncStatus.NOT_SYNCED) {
                    manager.themePendingChatBubbleText(binding.messageTextView, ThemingManager.Companion.ChatBubbleTheme.USER_THEME)
                }
                // Styled on every bind, even when the icon is hidden.
                manager.themeResponseSyncError(binding.syncErrorImageView)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.themeTailLinearLayout(binding.tailLinearLayout)
        }
    }

    companion object {
        /**
         * Repeated once per character of a secure message.
         */
        private const val MASK = "\u2022"
    }
}
