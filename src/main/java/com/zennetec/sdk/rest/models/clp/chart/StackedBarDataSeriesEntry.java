package com.zennetec.sdk.rest.models.clp.chart;

/**
 * A segment of a stacked bar: besides the series' index among all series, its index among the
 * series present in its bar.
 */
public class StackedBarDataSeriesEntry extends BarDataSeriesEntry {

    private final int stackIndex;

    public StackedBarDataSeriesEntry(int position, int seriesIndex, int stackIndex, String xValue, String xDisplayValue,
                                     String yValue, String dataSetKey, int color) {
        super(position, seriesIndex, xValue, xDisplayValue, yValue, dataSetKey, color);
        this.stackIndex = stackIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    /**
     * The same index, under the name the bar chart reads.
     */
    public int getStackedIndex() {
        return stackIndex;
    }
}
