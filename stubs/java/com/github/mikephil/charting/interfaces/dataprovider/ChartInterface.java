// Stand-in for MPAndroidChart's ChartInterface (the library is not served here): what renderers read from a chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    int getWidth();

    int getHeight();

    ChartData getData();
}
