/*
 * Pairs a map coordinate with a message, which also serves as the spoken text, and renders through
 * GeoMapCustomControl.
 */
package com.zennetec.nowchat.ui.models

import com.google.android.gms.maps.model.LatLng
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl
import kotlin.reflect.KClass

class GeoMapViewModel(
    id: Id,
    avatarPath: String?,
    val latLng: LatLng,
    val message: String
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // Only the type is compared, so a new coordinate or message alone does not count as a
        // visual change.
        return otherItem is GeoMapViewModel
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return GeoMapCustomControl::class
    }
}
