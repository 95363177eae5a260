/*
 * Inline view model of a waiting notice whose id pairs the message id with a fixed key. Its
 * message text is also its accessibility text, and WaitingForAgentControl draws it.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl
import kotlin.reflect.KClass

/**
 * Shown while the chat waits for a live agent; [maxEta] is the expected wait in seconds.
 */
class WaitingForAgentViewModel(
    messageId: String?,
    val message: String,
    val maxEta: Double?,
    val showWaitTime: Boolean,
) : InlineViewModel(
    Id(messageId, "waiting_for_agent"),
    alignment = Alignment.NONE,
    accessibilityString = message
) {
    /**
     * Compares message, estimate and flag, so any change, such as the estimate moving from 120.0
     * to 60.0, counts as a visual change.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is WaitingForAgentViewModel && otherItem.message == message && otherItem.maxEta == maxEta &&
            otherItem.showWaitTime == showWaitTime

    override fun getControlClass(): KClass<out InlineControl> = WaitingForAgentControl::class
}
