package com.zennetec.sdk.rest.models.clp.chart.time;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType;

import java.util.Collections;
import java.util.Map;

/**
 * How one series of a chart is shown: the key of its values in the data rows, its label, its
 * color (or a color per x value) and its line type.
 */
public class DataSeriesConfig {

    @SerializedName("y")
    private String y;

    @SerializedName("label")
    private String label;

    @SerializedName("color")
    private String color;

    @SerializedName("color_map")
    private Map<String, String> colorMap;

    @SerializedName("series_type")
    private DataSeriesType seriesType;

    public String getY() {
        return y != null ? y : "y";
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color != null ? color : "";
    }

    public Map<String, String> getColorMap() {
        return colorMap != null ? colorMap : Collections.emptyMap();
    }

    public DataSeriesType getSeriesType() {
        return seriesType;
    }
}
