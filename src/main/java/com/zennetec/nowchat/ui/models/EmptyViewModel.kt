/*
 * Placeholder inline item with no alignment, no spoken text and an id built from the message id
 * alone, rendered by EmptyInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class EmptyViewModel(messageId: String?) : InlineViewModel(
    id = Id(messageId = messageId), accessibilityString = null, alignment = Alignment.NONE
) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // Returns true for any other item, whatever its type.
        return true
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return EmptyInlineControl::class
    }
}
