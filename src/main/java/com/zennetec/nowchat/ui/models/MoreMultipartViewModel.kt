/*
 * Describes a full-width row whose text doubles as its accessibility string. Its visual identity
 * is that text alone.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl
import kotlin.reflect.KClass

/**
 * The button that asks for the next part of a multi-part message.
 */
class MoreMultipartViewModel(
    id: Id,
    val text: String,
) : InlineViewModel(id, alignment = Alignment.NONE, accessibilityString = text) {

    /**
     * Two models with equal text count as the same look, whatever their ids.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is MoreMultipartViewModel && otherItem.text == text

    override fun getControlClass(): KClass<out InlineControl> = MoreMultipartInlineControl::class
}
