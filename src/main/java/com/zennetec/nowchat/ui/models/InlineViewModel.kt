package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * All inline messages are modeled from this view model. It serves as
 * a base view model for all inline messages.
 *
 * @param id A unique identifier denoting what inline view model this is.
 * @param alignment Alignment specifying where the view should align on the RecyclerView.
 * @param avatarPath Url for the avatar
 * @param accessibilityString A spoken message
 */
abstract class InlineViewModel(
    val id: Id,
    val alignment: Alignment = Alignment.START,
    var avatarPath: String? = null,
    var date: Long? = null,
    val accessibilityString: String?,
    val accessibilityStringRes: Int? = null
) : Serializable {
    /**
     * Returns true when otherItem would show the same content; each subclass chooses which fields
     * take part.
     */
    abstract fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean

    abstract fun getControlClass(): KClass<out InlineControl>

    /**
     * Both parts are nullable and default to null. As a data class, two Ids with equal parts are
     * equal.
     */
    @JsonClass(generateAdapter = true)
    data class Id(
        val messageId: String? = null,
        val otherId: String? = null
    ) : Serializable
}
