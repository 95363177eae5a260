package com.zennetec.nowchat.helpers

import android.graphics.Color

/**
 * Turns a color string ("#RRGGBB", "#AARRGGBB" or a color name) into a color int.
 */
class ColorResolver {
    @Throws(IllegalArgumentException::class)
    fun resolve(color: String): Int = Color.parseColor(color)
}
