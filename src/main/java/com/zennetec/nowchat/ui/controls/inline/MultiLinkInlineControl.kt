/*
 * Renders a list of links inside one chat bubble: bind clears the container and adds one inflated
 * row per MultiLinkItem, each showing an underlined label, a description and an optional context
 * line. Tapping a label runs the caller's click callback, then opens the item's action through
 * LinkLauncher. Rows are themed as they are built, using the ThemingManager stored by theme().
 * theme() must therefore run on a holder before bind() is given a non-empty list, or reading the
 * lateinit property throws.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMultiLinkBinding
import com.zennetec.nowchat.databinding.RowMultiLinkItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher

class MultiLinkInlineControl(
    private val linkLauncher: LinkLauncher,
) : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
    ): InlineControlViewHolder = MultiLinkViewHolder(
        inlineControlContainerBinding,
        composeView,
        linkLauncher
    )

    inner class MultiLinkViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
        private val linkLauncher: LinkLauncher
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_multi_link,
        composeView
    ) {
        private val binding: InlineControlMultiLinkBinding =
            InlineControlMultiLinkBinding.bind(holderView)

        // Set only by theme(); addMultiLinkItemToRow reads it for every row.
        lateinit var themingManager: ThemingManager

        private fun addMultiLinkItemToRow(item: MultiLinkItem, onClick: () -> Unit) {
            // Inflated against the container for layout params but not attached (false), since the
            // finished row is added explicitly at the end.
            val itemLayout: RowMultiLinkItemBinding =
                RowMultiLinkItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.multiLinkContainer,
                    false
                )
            val spannableString = SpannableString(item.label).also {
                it.setSpan(UnderlineSpan(), 0, item.label.length, 0)
            }
            itemLayout.run {
                labelTextView.text = spannableString
                labelTextView.setOnClickListener {
                    onClick()
                    linkLauncher.launch(itemView.context, item.action)
                }
                descriptionTextView.text = item.description
                contextTextView.text = item.context
                // Whitespace-only context counts as empty, so "  " hides the line and GONE leaves
                // no blank gap under the description.
                contextTextView.visibility = if (item.context.trim().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                themingManager.themeLinkTextView(labelTextView)
            }
            binding.multiLinkContainer.addView(itemLayout.root)
        }

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Holders are reused, so old rows must be removed first, or rows from earlier models
            // would pile up. Clearing happens before the type check, so a non-matching model
            // leaves the container empty.
            binding.multiLinkContainer.removeAllViews()
            (model as? MultiLinkViewModel)?.also { linkModel ->
                linkModel.multiLinkItems.forEach {
                    addMultiLinkItemToRow(it, onClick)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.run {
                themeBackground(
                    binding.multiLinkContainer,
                    ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
                )
            }
        }
    }
}
