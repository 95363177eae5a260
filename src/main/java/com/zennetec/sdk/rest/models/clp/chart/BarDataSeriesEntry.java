package com.zennetec.sdk.rest.models.clp.chart;

/**
 * A point of a bar (or pie) series: the row it comes from, the index of its series and its color.
 */
public class BarDataSeriesEntry extends DataSeriesEntry {

    private final int position;

    private final int seriesIndex;

    private final int color;

    public BarDataSeriesEntry(int position, int seriesIndex, String xValue, String xDisplayValue, String yValue,
                              String dataSetKey, int color) {
        super(xValue, xDisplayValue, yValue, dataSetKey);
        this.position = position;
        this.seriesIndex = seriesIndex;
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    @Override
    public Integer getColor() {
        return color;
    }

    @Override
    public int getDataSetIndex() {
        return seriesIndex;
    }
}
