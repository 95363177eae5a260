// Stand-in for MPAndroidChart's ILineRadarDataSet (the library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {
    float getLineWidth();

    void setDrawFilled(boolean enabled);
}
