package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

/**
 * A prompt with options to choose from; [controlClass] is the control that shows them (single or
 * multiple choice, pickers, upload).
 */
class SelectOptionViewModel(
    id: Id,
    avatarPath: String?,
    val message: String,
    val options: List<Option<*>>,
    private val controlClass: Class<out InlineControl>,
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is SelectOptionViewModel && otherItem.message == message && otherItem.options == options

    override fun getControlClass(): KClass<out InlineControl> = controlClass.kotlin
}
