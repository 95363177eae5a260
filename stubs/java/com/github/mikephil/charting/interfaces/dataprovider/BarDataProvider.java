// Stand-in for MPAndroidChart's BarDataProvider (the library is not served here).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isHighlightFullBarEnabled();
}
