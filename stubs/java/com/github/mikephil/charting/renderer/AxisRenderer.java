// Stand-in for MPAndroidChart's AxisRenderer (the library is not served here): the axis, its transformer and paints, and the computation of the axis labels (entries) for a value range; draws nothing.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;
        if (mViewPortHandler != null) {
            mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mGridPaint = new Paint();
            mGridPaint.setColor(Color.GRAY);
            mGridPaint.setStrokeWidth(1f);
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setAlpha(90);
            mAxisLinePaint = new Paint();
            mAxisLinePaint.setColor(Color.BLACK);
            mAxisLinePaint.setStrokeWidth(1f);
            mAxisLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
        }
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /**
     * Ignores inverted and the transformer; the library first maps the visible content area to
     * values when the chart is zoomed in.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        computeAxisValues(min, max);
    }

    /** Spreads the label count over the range, rounded to the granularity when it is enabled. */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            float interval = (float) range / (float) (labelCount - 1);
            mAxis.mEntryCount = labelCount;
            mAxis.mEntries = new float[labelCount];
            float v = min;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = v;
                v += interval;
            }
            return;
        }
        // Uses range / labelCount unrounded, where the library first rounds it to a significant
        // digit: 0 to 100 with 6 labels gives steps of about 16.67 here but 20 in the library.
        double interval = range / labelCount;
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
        int n = 0;
        for (double f = first; f <= max && interval != 0.0; f += interval) {
            n++;
        }
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) {
            mAxis.mEntries[i] = (float) f;
        }
    }

    public abstract void renderAxisLabels(Canvas c);
}
