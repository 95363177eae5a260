// Stand-in for MPAndroidChart's ChartTouchListener (the library is not served here): the touch handler of a chart, with the gesture it last saw.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

public abstract class ChartTouchListener<T extends Chart<?>> extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected T mChart;

    public ChartTouchListener(T chart) {
        this.mChart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
