/*
 * Shows the typing dots as a chat row and picks their colors from the current chat state.
 * configure() returns a holder that keeps two things: its view binding and the ThemingManager that
 * theme() stores. bind() reads the session context on each call and applies that stored manager.
 * theme() must run before bind() for any coloring to happen.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTypingIndicatorBinding
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

/**
 * The dots shown while the agent is typing, in the live agent's colors during a live agent chat.
 */
class TypingIndicatorControl(
    private val sessionContextDao: SessionContextDao,
    private val sessionInformationDao: SessionInformationDao
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_typing_indicator, composeView
    ) {
        private val binding = InlineControlTypingIndicatorBinding.bind(holderView)
        // Stays null until theme() is called, and while it is null bind() applies no theme.
        private var themingManager: ThemingManager? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            // Read on every bind, so a reused row follows a switch between bot and live agent
            // chat. Any state other than LIVE_AGENT_CHAT passes a null theme.
            val theme = if (sessionContextDao.get().currentChatState == ChatState.LIVE_AGENT_CHAT) {
                ThemingManager.Companion.ChatBubbleTheme.AGENT_THEME
            } else {
                null
            }
            // With no ThemingManager stored yet, this call is skipped and the dots keep the colors
            // from the layout.
            themingManager?.themeLoadingDotIndicator(binding.loadingDots, theme)
        }

        // Only stores the manager; the dots are recolored on the next bind().
        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
