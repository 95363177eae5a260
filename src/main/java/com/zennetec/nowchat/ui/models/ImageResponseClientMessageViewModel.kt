/*
 * Client-sent image reply that reuses ClientMessageViewModel by passing its image URL as the
 * message text. Because of this, the parent comparison already checks URL equality along with
 * alignment.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import kotlin.reflect.KClass

class ImageResponseClientMessageViewModel(
    id: Id,
    val imageUrl: String,
    accessibilityString: String,
    syncStatus: SyncStatus
) : ClientMessageViewModel(id, imageUrl, syncStatus, accessibilityString) {
    /**
     * On top of the parent's checks, the other item must be this exact subclass, so a plain client
     * text message whose text equals the URL never matches; the repeated syncStatus test gives the
     * same result as the parent's.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // syncStatus is also part of the view model properties that decide whether a view
        // should be updated.
        return super.hasSameVisualRepresentation(otherItem) &&
            otherItem is ImageResponseClientMessageViewModel &&
            otherItem.syncStatus == syncStatus
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return ImageResponseControl::class
    }
}
