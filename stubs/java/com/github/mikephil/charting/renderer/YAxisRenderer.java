// Stand-in for MPAndroidChart's YAxisRenderer (the library is not served here): the y axis renderer; labels are computed, nothing is drawn.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        this.mYAxis = yAxis;
        if (mViewPortHandler != null) {
            mAxisLabelPaint.setColor(yAxis.getTextColor());
            mAxisLabelPaint.setTextSize(yAxis.getTextSize());
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
    }
}
