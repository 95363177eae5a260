/*
 * Holds the data of a row of several links. Each MultiLinkItem is a Serializable data class, and
 * the view model draws with MultiLinkInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * One link of a group: its label, target, description and context line.
 */
data class MultiLinkItem(
    val label: String,
    val action: String,
    val description: String,
    val context: String,
) : Serializable

/**
 * The accessibility string joins the labels with ", ", so the labels "Help" and "Billing" give
 * "Help, Billing".
 */
class MultiLinkViewModel(
    id: Id,
    avatarPath: String?,
    val multiLinkItems: List<MultiLinkItem>,
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = multiLinkItems.joinToString { it.label }) {

    // MultiLinkItem is a data class, so the lists are equal only when every field of every item
    // matches, in the same order.
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is MultiLinkViewModel && otherItem.multiLinkItems == multiLinkItems

    override fun getControlClass(): KClass<out InlineControl> = MultiLinkInlineControl::class
}
