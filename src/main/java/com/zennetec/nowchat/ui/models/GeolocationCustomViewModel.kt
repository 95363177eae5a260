/*
 * Holds a message, which is also used as the spoken text, together with an avatar path, and maps
 * to GeolocationCustomControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class GeolocationCustomViewModel(
    id: Id,
    avatarPath: String?,
    val message: String
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // Any item of the same type counts as visually equal, whatever its message.
        return otherItem is GeolocationCustomViewModel
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return GeolocationCustomControl::class
    }
}
