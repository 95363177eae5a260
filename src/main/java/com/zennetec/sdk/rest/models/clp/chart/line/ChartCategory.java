package com.zennetec.sdk.rest.models.clp.chart.line;

/**
 * A series of a chart as a legend entry the user can switch on and off.
 */
public class ChartCategory {

    private final String name;

    private final int color;

    private final int dataSetIndex;

    private final String dataSetKey;

    private boolean checked = true;

    public ChartCategory(String name, int color, int dataSetIndex, String dataSetKey) {
        this.name = name;
        this.color = color;
        this.dataSetIndex = dataSetIndex;
        this.dataSetKey = dataSetKey;
    }

    public String getDataSetKey() {
        return dataSetKey;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
