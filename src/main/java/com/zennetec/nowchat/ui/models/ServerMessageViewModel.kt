package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl
import kotlin.reflect.KClass

/**
 * A text message of the virtual or live agent. [isError] shows it in the error colors.
 */
class ServerMessageViewModel(
    id: Id,
    avatarPath: String?,
    message: String,
    val isError: Boolean = false,
) : MessageViewModel(id, Alignment.START, avatarPath, message) {
    override fun getControlClass(): KClass<out InlineControl> = ServerMessageInlineControl::class
}
