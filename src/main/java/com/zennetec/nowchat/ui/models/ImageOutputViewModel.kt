/*
 * Shows an image from a URL with a caller-chosen alignment, avatar and required spoken
 * description, and renders with ImageOutputControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class ImageOutputViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    val imageUrl: String,
    accessibilityString: String
): InlineViewModel(id, alignment, avatarPath, accessibilityString = accessibilityString) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // The as? cast yields null for other types, and null never equals the non-null imageUrl,
        // so only same-type items with the same URL match.
        return (otherItem as? ImageOutputViewModel)?.imageUrl == imageUrl
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return ImageOutputControl::class
    }
}
