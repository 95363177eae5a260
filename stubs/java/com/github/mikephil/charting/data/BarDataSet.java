// Stand-in for MPAndroidChart's BarDataSet (the library is not served here): bar entries, with the stack size of stacked bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    private int mStackSize = 1;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        // Leaves the inherited highlight colour, unlike MPAndroidChart's BarDataSet, which sets it
        // to black in this constructor.
        calcStackSize(yVals);
    }

    private void calcStackSize(List<BarEntry> yVals) {
        if (yVals == null) {
            return;
        }
        for (BarEntry entry : yVals) {
            float[] vals = entry.getYVals();
            if (vals != null && vals.length > mStackSize) {
                mStackSize = vals.length;
            }
        }
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        if (e == null || Float.isNaN(e.getY())) {
            return;
        }
        if (e.getYVals() == null) {
            super.calcMinMax(e);
            return;
        }
        if (-e.getNegativeSum() < mYMin) {
            mYMin = -e.getNegativeSum();
        }
        if (e.getPositiveSum() > mYMax) {
            mYMax = e.getPositiveSum();
        }
        if (e.getX() < mXMin) {
            mXMin = e.getX();
        }
        if (e.getX() > mXMax) {
            mXMax = e.getX();
        }
    }
}
