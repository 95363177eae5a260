/*
 * Models a message sent by the client, always aligned to the end with no avatar, carrying a sync
 * status and a text mask type. The class is open so that image replies can extend it.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer.MaskType
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import kotlin.reflect.KClass

open class ClientMessageViewModel(
    id: Id,
    message: String,
    val syncStatus: SyncStatus,
    accessibilityString: String? = null,
    val maskType: MaskType = TextInputTransformer.MaskType.NONE
) : MessageViewModel(id, Alignment.END, null, message, accessibilityString) {
    /**
     * Combines MessageViewModel's check of alignment and message text with the sync status, so two
     * messages with equal text but different sync status differ; maskType is not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // syncStatus is also part of the view model properties that decide whether a view
        // should be updated.
        return super.hasSameVisualRepresentation(otherItem) &&
            otherItem is ClientMessageViewModel &&
            otherItem.syncStatus == syncStatus
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return ClientMessageInlineControl::class
    }
}
