/*
 * Renders a single-link chat entry: LinkInlineControl builds a LinkViewHolder that inflates the
 * single-link layout, shows the model's message above an underlined label, and opens the model's
 * link through LinkLauncher when the label is tapped. bind fills the views from a LinkViewModel
 * and theme styles them with bot colours. The two methods set separate view properties, so either
 * may run first.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSingleLinkBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher

class LinkInlineControl(
    private val linkLauncher: LinkLauncher,
) : InlineControl {

    /**
     * Each call returns a new holder that shares this control's LinkLauncher.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
    ) = LinkViewHolder(inlineControlContainerBinding, composeView, linkLauncher)

    inner class LinkViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
        private val linkLauncher: LinkLauncher
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_single_link,
        composeView
    ) {
        private val binding: InlineControlSingleLinkBinding =
            InlineControlSingleLinkBinding.bind(holderView)

        // A model that is not a LinkViewModel, including null, is ignored, so the recycled views
        // keep whatever a previous bind set on them.
        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            (model as? LinkViewModel)?.also { linkModel ->
                val spannableString = SpannableString(linkModel.label).also {
                    // The span runs from 0 to the label's length with flags 0, so the whole label
                    // is underlined; an empty label gets a zero-length span.
                    it.setSpan(UnderlineSpan(), 0, linkModel.label.length, 0)
                }
                binding.run {
                    descriptionTextView.text = linkModel.message
                    linkTextView.text = spannableString
                    linkTextView.setOnClickListener {
                        // The caller's callback runs before the link opens, and the link is
                        // launched with the root view's context.
                        onClick()
                        linkLauncher.launch(root.context, linkModel.link)
                    }
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.run {
                themeBackground(
                    binding.container,
                    ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
                )
                themeLinkTextView(binding.linkTextView)
                themeChatBubbleTextView(
                    binding.descriptionTextView,
                    ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
                )
            }
        }
    }
}
