package com.zennetec.sdk.rest.models.clp.chart.line;

/**
 * A series of a chart as a legend entry the user can switch on and off.
 */
public class ChartCategory {

    private final String name;

    private final String color;

    private final int dataSetIndex;

    private final String dataSetKey;

    private boolean checked = true;

    public ChartCategory(String name, String color, int dataSetIndex, String dataSetKey) {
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

    /**
     * The color as the server sends it, a hex text such as "#1f8476"; may be empty.
     */
    public String getColor() {
        return color;
    }

    /**
     * The name shown for the series.
     */
    public String getTitle() {
        return name;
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
