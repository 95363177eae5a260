/*
 * Converts dp to whole pixels with the density of the given resources, rounding to nearest: 2 dp
 * at density 2.75 is 5.5 px, giving 6.
 */
package com.zennetec.nowchat.utilities

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Conversions between dp and pixels.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
}
