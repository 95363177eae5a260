package com.zennetec.sdk.rest.models.clp.chart.time;

import com.google.gson.annotations.SerializedName;

/**
 * A point of a time series: the time in milliseconds, the value and the value as written.
 */
public class Data {

    @SerializedName("x")
    private long x;

    @SerializedName("y")
    private double y;

    @SerializedName("value_formatted")
    private String valueFormatted;

    public Data() {
    }

    public Data(long x, double y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * The value as the server writes it, or null when it sends none.
     */
    public String getValueFormatted() {
        return valueFormatted;
    }
}
