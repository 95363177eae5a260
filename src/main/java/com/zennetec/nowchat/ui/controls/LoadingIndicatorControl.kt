/*
 * Inline control whose configure builds a LoadingIndicatorViewHolder over the given container
 * binding and compose view, keeping no state of its own.
 */
package com.zennetec.nowchat.ui.controls

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl

class LoadingIndicatorControl : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder {
        return LoadingIndicatorViewHolder(inlineControlContainerBinding, composeView)
    }
}
