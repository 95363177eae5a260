/*
 * Builds chart fill patterns from drawable resources numbered 1 to 10, as tiled shaders, tiled or
 * untiled bitmap drawables, and colour or border resource ids. Every public entry point except
 * getPatternRes and getFilterBorderRes first folds the pattern number with normalizePattern. The
 * chosen resource is then resolved to a resource id, which drawableToBitmap renders into a bitmap.
 * The filterPatterns flag, fixed at construction, switches the drawable and colour lookups to the
 * filter border resources.
 */
package app.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.ReportType

/**
 * filterPatterns is read on every lookup, so one instance always returns either the normal pattern
 * set or the border set, never a mix.
 */
class ChartPatternProvider(private val context: Context, private val filterPatterns: Boolean = false) {
    /**
     * Expects an already normalized number, because getPatternRes does not fold values above 10
     * itself.
     */
    private fun loadPatternBitmap(pattern: Int): Bitmap {
        val resId = getPatternRes(pattern)
        return drawableToBitmap(context, resId)
    }

    fun createPatternShader(pattern: Int): BitmapShader =
        BitmapShader(loadPatternBitmap(normalizePattern(pattern)), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

    /**
     * Patterns 5 and 8 count as not fillable after folding, so 15 becomes 5 and returns false.
     */
    fun isFillablePattern(pattern: Int): Boolean {
        val normalizePattern = normalizePattern(pattern)
        return normalizePattern != 5 && normalizePattern != 8
    }

    fun getPatternColor(pattern: Int): Int {
        val normalizePattern = normalizePattern(pattern)
        if (filterPatterns) {
            return getFilterBorderRes(normalizePattern)
        }
        // Patterns 5 and 8 have no colour entry of their own, so they resolve to pattern 1's
        // colour like any other unmatched value.
        return when (normalizePattern) {
            2 -> R.color.ic_chart_pattern_2
            3 -> R.color.ic_chart_pattern_3
            4 -> R.color.ic_chart_pattern_4
            6 -> R.color.ic_chart_pattern_6
            7 -> R.color.ic_chart_pattern_7
            9 -> R.color.ic_chart_pattern_9
            10 -> R.color.ic_chart_pattern_10
            else -> R.color.ic_chart_pattern_1
        }
    }

    /**
     * The number is not normalized here, so a direct call with 12 falls to the else branch and
     * returns pattern 1.
     */
    fun getPatternRes(pattern: Int): Int {
        if (filterPatterns) {
            return getFilterBorderRes(pattern)
        }
        return when (pattern) {
            2 -> R.drawable.ic_chart_pattern_2
            3 -> R.drawable.ic_chart_pattern_3
            4 -> R.drawable.ic_chart_pattern_4
            5 -> R.drawable.ic_chart_pattern_5
            6 -> R.drawable.ic_chart_pattern_6
            7 -> R.drawable.ic_chart_pattern_7
            8 -> R.drawable.ic_chart_pattern_8
            9 -> R.drawable.ic_chart_pattern_9
            10 -> R.drawable.ic_chart_pattern_10
            else -> R.drawable.ic_chart_pattern_1
        }
    }

    fun getFilterBorderRes(pattern: Int): Int {
        return when (pattern) {
            2 -> R.drawable.ic_chart_pattern_filter_border_02
            3 -> R.drawable.ic_chart_pattern_filter_border_03
            4 -> R.drawable.ic_chart_pattern_filter_border_04
            5 -> R.drawable.ic_chart_pattern_filter_border_05
            6 -> R.drawable.ic_chart_pattern_filter_border_06
            7 -> R.drawable.ic_chart_pattern_filter_border_07
            8 -> R.drawable.ic_chart_pattern_filter_border_08
            9 -> R.drawable.ic_chart_pattern_filter_border_09
            10 -> R.drawable.ic_chart_pattern_filter_border_10
            else -> R.drawable.ic_chart_pattern_filter_border_01
        }
    }

    // Pie charts take a shader, other chart types a tiled drawable
    @Suppress("UNCHECKED_CAST")
    fun <T> createSelectedPattern(chartType: ReportType): T {
        val bitmap = drawableToBitmap(context, R.drawable.ic_selected_chart_pattern)
        // T is erased, so a caller that asks for the wrong type gets a ClassCastException where it
        // uses the result, not inside this method.
        if (chartType == ReportType.Pie) {
            return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) as T
        }
        return BitmapDrawable(context.resources, bitmap).apply {
            tileModeX = Shader.TileMode.REPEAT
            tileModeY = Shader.TileMode.REPEAT
        } as T
    }

    fun createPatternDrawable(pattern: Int): BitmapDrawable =
        BitmapDrawable(context.resources, loadPatternBitmap(normalizePattern(pattern))).apply {
            tileModeX = Shader.TileMode.REPEAT
            tileModeY = Shader.TileMode.REPEAT
        }

    /**
     * Only values above 10 are folded, so 13 becomes 3, while 20 becomes 0 and then falls to
     * pattern 1 in every lookup; 10 and values below it pass through unchanged.
     */
    private fun normalizePattern(pattern: Int): Int {
        return if (pattern > 10) pattern % 10 else pattern
    }

    fun getNormalizedFilterBorder(pattern: Int): Int {
        val normalizePattern = normalizePattern(pattern)
        return getFilterBorderRes(normalizePattern)
    }

    /**
     * Uses the same bitmap as createPatternDrawable, but without tile modes, so the bitmap is
     * drawn once to fill the bounds instead of repeating.
     */
    fun createUntiledPatternDrawable(pattern: Int): BitmapDrawable =
        BitmapDrawable(context.resources, loadPatternBitmap(normalizePattern(pattern)))

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap, so the resource must
     * report a positive width and height or Bitmap.createBitmap throws.
     */
    fun drawableToBitmap(context: Context, drawable: Int): Bitmap {
        // The non-null cast throws if ContextCompat.getDrawable returns null for the id.
        val drawable = ContextCompat.getDrawable(context, drawable) as Drawable
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        // The bounds match the bitmap's size, so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bm
    }

    companion object
}
