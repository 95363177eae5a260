/*
 * Holds a yes/no prompt: a message, which is also the spoken accessibility text, plus two answer
 * labels, and it renders with BooleanControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.BooleanControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class BooleanViewModel(
    id: Id,
    avatarPath: String?,
    val message: String,
    val yes: String,
    val no: String
) : InlineViewModel(id = id, avatarPath = avatarPath, accessibilityString = message) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // Any other BooleanViewModel counts as visually the same, even if its message or labels
        // differ.
        return otherItem is BooleanViewModel
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return BooleanControl::class
    }
}
