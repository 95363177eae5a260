package com.zennetec.nowchat.ui.models

/**
 * Base view model for text messages. The message is spoken when no accessibility string is given.
 */
abstract class MessageViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    val message: String,
    accessibilityString: String? = null,
    val waitTimeForLiveAgent: Double? = null,
    val displayWaitTime: Boolean? = null
) : InlineViewModel(id, alignment, avatarPath, accessibilityString = accessibilityString ?: message) {
    /**
     * Alignment and text are compared, but not avatarPath or wait time fields; subclasses add
     * their own checks on top.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is MessageViewModel &&
            alignment == otherItem.alignment &&
            message == otherItem.message
    }
}
