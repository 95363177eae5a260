/*
 * Holder for option-select inline controls: it inflates the option-select layout, and on each bind
 * asks its ListConfigProvider for a configuration built from the SelectOptionViewModel. It then
 * hands that configuration and the click callback to the option-select view, so selection
 * behaviour comes from whatever configuration the provider returns.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlOptionSelectBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SelectOptionViewModel

class ListSelectViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
    val control: ListConfigProvider
) : InlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_option_select,
    composeView
) {

    private val binding: InlineControlOptionSelectBinding =
        InlineControlOptionSelectBinding.bind(holderView)

    /**
     * A fresh configuration is requested on every bind, and a model of any other type leaves the
     * view untouched.
     */
    override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
        (model as? SelectOptionViewModel)?.also { optionModel ->
            binding.optionSelectView.configure(
                config = control.getViewConfig(optionModel),
                onClick = onClick
            )
        }
    }

    /**
     * Both the option view and its tail layout get the bot background.
     */
    override fun theme(themingManager: ThemingManager) {
        themingManager.themeBackground(
            binding.optionSelectView,
            ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
        )
        themingManager.themeTailLinearLayout(
            binding.tailLinearLayout,
            ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
        )
    }
}
