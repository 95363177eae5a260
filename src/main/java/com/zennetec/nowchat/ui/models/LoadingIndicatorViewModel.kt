/*
 * Fixed loading item whose id always comes from the two constants, so every instance shares one
 * id. Its spoken text comes from a string resource instead of a literal, and it renders with
 * LoadingIndicatorControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

/**
 * A message indicating to the user that the application is still doing work.
 */
class LoadingIndicatorViewModel : InlineViewModel(
    id = Id(messageId = MESSAGE_ID, otherId = OTHER_ID),
    accessibilityString = null,
    accessibilityStringRes = R.string.loading_content_description
) {
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        // Returns true for any other item, whatever its type.
        return true
    }

    override fun getControlClass(): KClass<out InlineControl> {
        return LoadingIndicatorControl::class
    }

    companion object {
        const val MESSAGE_ID = "loading_message_id"
        const val OTHER_ID = "loading_other_id"
    }
}
