package app.chart

import android.content.Context
import java.text.DecimalFormat

/**
 * Short number texts for chart legends and centre labels: at most two decimals, trailing zeros
 * dropped (12.50 gives "12.5", 12.0 gives "12").
 */
object ChartValueFormatter {

    private const val PATTERN = "#,##0.##"

    @JvmStatic
    fun borderFormat(value: Double, context: Context): String = DecimalFormat(PATTERN).format(value)

    @JvmStatic
    fun formatValue(value: Float): String = DecimalFormat(PATTERN).format(value.toDouble())
}
