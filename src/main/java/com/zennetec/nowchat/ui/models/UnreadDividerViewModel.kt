/*
 * Inline view model for a divider row whose id pairs the message id with the other id. It has no
 * alignment, takes its accessibility text from a string resource and is drawn by
 * UnreadDividerControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl
import kotlin.reflect.KClass

/**
 * The divider above the first unread message.
 */
class UnreadDividerViewModel(
    messageId: String?,
    otherId: String,
) : InlineViewModel(
    Id(messageId, otherId),
    alignment = Alignment.NONE,
    accessibilityString = null,
    accessibilityStringRes = R.string.nowchat_unread_messages
) {
    /**
     * Any two dividers count as looking the same, because a divider shows no per-item content;
     * only the type is compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = otherItem is UnreadDividerViewModel

    override fun getControlClass(): KClass<out InlineControl> = UnreadDividerControl::class
}
