// Stand-in for MPAndroidChart's ChartHighlighter (the library is not served here): turns a touch position into a highlight; the stand-in charts draw nothing, so no value lies under a touch and none is found.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> implements IHighlighter {

    protected T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        return null;
    }
}
