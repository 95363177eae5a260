/*
 * Holds a button label and a list of topic categories, and renders with AllTopicsButtonControl. It
 * counts another item as looking the same only when that item is the same type with equal button
 * text, so a change to the topic list alone does not count.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class AllTopicsButtonViewModel(
    id: Id,
    val allTopicsButtonText: String,
    val topics: List<TopicPickerCategory>
    ) : InlineViewModel(id, accessibilityString = allTopicsButtonText) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is AllTopicsButtonViewModel && otherItem.allTopicsButtonText == allTopicsButtonText
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return AllTopicsButtonControl::class
    }
}
