package util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * This many dp in px, with the density of the system display.
 */
fun dpToPixels(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * The colour of [color] in the theme of [context].
 */
fun getColorCompat(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
