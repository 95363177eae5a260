// Stand-in for MPAndroidChart's BarHighlighter (the library is not served here): the highlighter of bar charts (see ChartHighlighter).
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public class BarHighlighter extends ChartHighlighter<BarDataProvider> {

    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }
}
