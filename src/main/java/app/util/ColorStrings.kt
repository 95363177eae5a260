package app.util

import android.graphics.Color

/**
 * Parses this color string; one Color.parseColor cannot read gives the default.
 */
fun String.parseColor(default: Int): Int {
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        default
    } catch (e: IndexOutOfBoundsException) {
        default
    }
}
