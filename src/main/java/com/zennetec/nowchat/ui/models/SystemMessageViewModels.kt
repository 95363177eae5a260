/*
 * Defines the view models of the chat rows that are not ordinary messages. Each names the control
 * that draws it through getControlClass(). hasSameVisualRepresentation() compares only the fields
 * a row shows, so two models count as alike when those fields match, whatever their ids. Notices
 * and separators span the conversation with NONE, skip and promoted-topic buttons sit at END, and
 * the rest keep the base class's default alignment.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl
import kotlin.reflect.KClass

/**
 * A notice of the chat itself (an agent joined, a topic ended), shown across the conversation.
 */
class SystemActionMessageViewModel(
    id: Id,
    val message: String,
) : InlineViewModel(id, alignment = Alignment.NONE, accessibilityString = message) {
    /**
     * Only the message text is compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is SystemActionMessageViewModel && otherItem.message == message

    override fun getControlClass(): KClass<out InlineControl> = SystemActionMessageControl::class
}

/**
 * A line between two parts of the conversation, with an optional label.
 */
class SeparatorViewModel(
    id: Id,
    val label: String?,
) : InlineViewModel(id, alignment = Alignment.NONE, accessibilityString = label) {
    /**
     * A null label on both sides also counts as equal.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is SeparatorViewModel && otherItem.label == label

    override fun getControlClass(): KClass<out InlineControl> = SeparatorControl::class
}

/**
 * The dots shown while the agent is typing.
 */
class TypingIndicatorViewModel(messageId: String?) : InlineViewModel(
    Id(messageId, "typing_indicator"),
    accessibilityString = null
) {
    /**
     * Every typing indicator looks alike, so any two compare equal. Its Id is built from the
     * message id and the fixed "typing_indicator" string.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = otherItem is TypingIndicatorViewModel

    override fun getControlClass(): KClass<out InlineControl> = TypingIndicatorControl::class
}

/**
 * A table: a title, the column names and the rows.
 */
class TableOutputViewModel(
    id: Id,
    avatarPath: String?,
    val title: String?,
    val columns: List<String>,
    val rows: List<List<String>>,
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = title) {
    /**
     * The title is not compared, so tables with equal columns and rows but different titles count
     * as alike.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is TableOutputViewModel && otherItem.columns == columns && otherItem.rows == rows

    override fun getControlClass(): KClass<out InlineControl> = TableOutputControl::class
}

/**
 * The button that skips an optional question.
 */
class SkipQuestionViewModel(
    id: Id,
    val text: String,
) : InlineViewModel(id, alignment = Alignment.END, accessibilityString = text) {
    /**
     * Equal button text means equal look.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is SkipQuestionViewModel && otherItem.text == text

    override fun getControlClass(): KClass<out InlineControl> = SkipQuestionButtonControl::class
}

/**
 * The promoted topics of the topic picker, offered as buttons.
 */
class PromotedTopicsViewModel(
    id: Id,
    val topics: List<Option<String>>,
) : InlineViewModel(id, alignment = Alignment.END, accessibilityString = topics.joinToString { it.displayValue }) {
    // Option is a data class with a mutable selected flag, so toggling one topic makes otherwise
    // equal lists unequal.
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is PromotedTopicsViewModel && otherItem.topics == topics

    override fun getControlClass(): KClass<out InlineControl> = PromotedTopicsButtonControl::class
}

/**
 * Several images shown side by side; one can be chosen when [selectable].
 */
class PictureCarouselViewModel(
    id: Id,
    avatarPath: String?,
    val message: String?,
    val images: List<Option<String>>,
    val selectable: Boolean,
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {
    /**
     * Only the images are compared, so a change in message or in selectable alone counts as the
     * same look.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is PictureCarouselViewModel && otherItem.images == images

    override fun getControlClass(): KClass<out InlineControl> = PictureCarouselInlineControl::class
}
