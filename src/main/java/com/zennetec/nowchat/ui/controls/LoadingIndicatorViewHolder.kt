/*
 * View holder that shows a themed progress bar inside an inline control container, passing the
 * loading-indicator layout and center growth to its base class; binding sets no data, so theming
 * is the only change it makes to its view.
 */
package com.zennetec.nowchat.ui.controls

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlLoadingIndicatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

class LoadingIndicatorViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
) : InlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_loading_indicator,
    composeView,
    InlineControlViewHolder.GrowFrom.Center
) {
    /**
     * holderView comes from the base class; this binding gives access to the progress bar themed
     * below.
     */
    val binding = InlineControlLoadingIndicatorBinding.bind(holderView)

    /**
     * Applies no model data, so the indicator looks the same whatever model or click handler is
     * passed.
     */
    override fun bind(
        inlineViewModel: InlineViewModel?,
        recyclerView: RecyclerView,
        onClick: () -> Unit
    ) {
    }

    override fun theme(themingManager: ThemingManager) {
        themingManager.themeProgressBar(binding.progressBar)
    }
}
