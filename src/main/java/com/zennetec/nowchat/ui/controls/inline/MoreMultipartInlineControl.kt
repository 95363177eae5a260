/*
 * Shows a single button for a MoreMultipartViewModel. Tapping it runs the caller's click callback
 * and then passes the same model to the shared UIInteractionHandler. The holder is an inner class,
 * so it reads the handler from its enclosing MoreMultipartInlineControl instead of taking it as a
 * parameter.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMoreMultipartBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel

class MoreMultipartInlineControl(
    val uiInteractionHandler: UIInteractionHandler
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) = MoreMultipartViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Passes GrowFrom.Center to the base holder, where the link holders rely on the base
     * constructor's default for that argument.
     */
    inner class MoreMultipartViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_more_multipart,
        composeView,
        InlineControlViewHolder.GrowFrom.Center
    ) {
        private val binding: InlineControlMoreMultipartBinding =
            InlineControlMoreMultipartBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            (model as? MoreMultipartViewModel?)?.also { optionModel ->
                binding.button.setText(optionModel.text)
                binding.button.setOnClickListener() {
                    // The callback fires before the handler is told about the model, and the
                    // listener set here replaces any listener from an earlier bind.
                    onClick.invoke()
                    uiInteractionHandler.handleInlineViewModel(
                        item = optionModel,
                        o = true
                    )
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.run {
                themeButtonTextView(
                    binding.button
                )
            }
        }
    }
}
