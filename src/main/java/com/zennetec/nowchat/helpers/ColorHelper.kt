package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.NowChatLog

/**
 * Parses the color strings of the branding. A string that is no color gives null.
 */
class ColorHelper(private val colorResolver: ColorResolver) {
    fun parseColor(color: String): Int? =
        try {
            colorResolver.resolve(color.trim())
        } catch (e: IllegalArgumentException) {
            NowChatLog.e("ColorHelper: Unable to parse color $color")
            null
        }
}
