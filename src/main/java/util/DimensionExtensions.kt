package util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts this many dp to px with the density of the system display.
 */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Converts this many dp to whole px with the density of [resources].
 */
fun Int.dpToPx(resources: Resources): Int = (this * resources.displayMetrics.density).toInt()

/**
 * Converts this many dp to whole px with the density of [resources].
 */
fun Float.dpToPx(resources: Resources): Int = (this * resources.displayMetrics.density).toInt()

/**
 * Converts this many px to whole dp with the density of [resources].
 */
fun Int.pxToDp(resources: Resources): Int = (this / resources.displayMetrics.density).toInt()

/**
 * Converts this many sp to whole px with the font scale of [resources].
 */
fun Float.spToPx(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, resources.displayMetrics).toInt()
