package com.zennetec.nowchat.utilities

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many dp in pixels, on the system's display.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The given pixels in dp, on the system's display.
 */
fun getDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
