package app.chart

import android.content.Context
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis renderer of line charts: centred labels in the given text size and colour.
 */
class ReferenceListHelper(
    context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    transformer: Transformer?,
    textSize: Float,
    textColor: Int,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    init {
        mAxisLabelPaint.textSize = textSize
        mAxisLabelPaint.color = textColor
        mAxisLabelPaint.textAlign = Paint.Align.CENTER
    }
}
