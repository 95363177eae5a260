/*
 * Text message carrying a link and a label. It inherits the message-and-alignment comparison, so a
 * changed link or label alone is not a visual change.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl
import kotlin.reflect.KClass

class LinkViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    val link: String,
    val label: String
) : MessageViewModel(id, alignment, avatarPath, message) {
    override fun getControlClass(): KClass<LinkInlineControl> {
        return LinkInlineControl::class
    }
}
