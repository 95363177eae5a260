package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl
import kotlin.reflect.KClass

/**
 * HTML content, or the URL of a page, shown in a web view.
 */
open class OutputHtmlViewModel(
    id: Id,
    avatarPath: String?,
    val content: String,
    val isUrl: Boolean,
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = null) {

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is OutputHtmlViewModel && otherItem.javaClass == javaClass && otherItem.content == content

    override fun getControlClass(): KClass<out InlineControl> = OutputHtmlInlineControl::class
}

/**
 * A link preview card: the page shown in the card layout.
 */
class OutputHtmlCardViewModel(
    id: Id,
    avatarPath: String?,
    content: String,
    isUrl: Boolean,
) : OutputHtmlViewModel(id, avatarPath, content, isUrl) {
    override fun getControlClass(): KClass<out InlineControl> = OutputHtmlInlineCardControl::class
}
