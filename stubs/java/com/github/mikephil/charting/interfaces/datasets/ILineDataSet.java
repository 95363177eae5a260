// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
public interface ILineDataSet extends ILineRadarDataSet<Entry> {
    DashPathEffect getDashPathEffect();
}
